/*
 * Shows a bottom sheet with one fare's breakdown: its title, a purchase description with tappable
 * links, the total amount and one row per leg. The fare and fulfilment are handed in through
 * newInstance before the sheet is shown. onViewCreated fills static text first and then builds the
 * leg rows. Accessibility descriptions read text set earlier in the same pass, so the order of
 * assignments matters.
 */
package com.fensanix.features.journeyplanner.ui.fragment

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import com.fensanix.api.features.network.journeyplanner.FareFulfilment
import com.fensanix.api.features.network.journeyplanner.PlanFare
import com.fensanix.framework.ui.BaseBottomSheetDialogFragment
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.asCurrencyUnit
import com.fensanix.framework.util.fromHtml
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentJourneyFareBreakdownModalBinding
import com.fensanix.moose.databinding.StubJourneyFareLegBinding

internal class FareDetailsModalDialogFragment : BaseBottomSheetDialogFragment() {

    override val binding by ViewBindingPropertyDelegate(this, FragmentJourneyFareBreakdownModalBinding::inflate)

    /**
     * Set only by newInstance and not stored in arguments, so an instance created any other way
     * reaches onViewCreated with both fields unset.
     */
    private lateinit var fare: PlanFare
    private lateinit var fulfilment: FareFulfilment

    override val insetPaddingViews get() = mapOf(4353 to listOf(binding.root))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without both values nothing can be shown, so the sheet closes itself before reading
        // either field.
        if (!::fare.isInitialized || !::fulfilment.isInitialized) {
            dismiss()
            return
        }
        val binding = FragmentJourneyFareBreakdownModalBinding.bind(view)

        binding.close.setOnClickListener {
            it as ImageView
            dismiss()
        }

        // The leg count drives the badge, the choice between the icon and the icon container, and
        // the "index of total" text in every leg row.
        val legCount = fulfilment.embeds.legs.size
        with(binding.fareTitle) {
            text = fare.title
        }

        with(binding.fareMethod) {
            movementMethod = LinkMovementMethod.getInstance()
            text = fulfilment.purchaseDescription.fromHtml()
        }

        with(binding.totalAmount) {
            text = fulfilment.amount.asCurrencyUnit()
        }

        // Reads totalAmount.text, so it must run after the total is set above.
        with(binding.totalContentDescription) {
            contentDescription = str(
                R.string.content_description_total_price,
                binding.totalAmount.text
            )
        }

        // Joins the already-set title and method text, for example "Adult. Pay on board".
        with(binding.titleContentDescription) {
            contentDescription =
                String.format("%s. %s", binding.fareTitle.text, binding.fareMethod.text)
        }

        with(binding.legCount) {
            // For example, 3 legs gives "x3", 12 gives ">9", and 0 gives an empty badge.
            text = when (legCount) {
                in 1..9 -> "x$legCount"
                in 10..Int.MAX_VALUE -> ">9"
                else -> ""
            }
        }

        with(binding.root) {
            // Queued on the root view, this shows exactly one of the two: the container when there
            // are two or more legs, otherwise the single icon.
            post {
                with(binding.fareIconContainer) {
                    isVisible = legCount > 1
                }

                with(binding.icon) {
                    isVisible = legCount <= 1
                }
            }
        }

        // Clears any earlier rows so repeated calls don't duplicate legs.
        binding.legContainer.removeAllViews()
        fulfilment.embeds.legs.forEachIndexed { index, fareLeg ->
            val legIndex = index + 1
            val legBinding =
                StubJourneyFareLegBinding.inflate(layoutInflater, binding.legContainer, false)
            legBinding.apply {
                type.movementMethod = LinkMovementMethod.getInstance()
                type.text = fareLeg.description.fromHtml()
                price.text = fareLeg.amount.asCurrencyUnit()
                this.legIndex.text = legIndex.toString()
                // Built from type.text and price.text, so it must follow their assignment.
                root.contentDescription = str(
                    R.string.content_description_jp_fare_leg_title,
                    str(
                        R.string.content_description_index_of_total,
                        legIndex,
                        legCount
                    ),
                    fare.title,
                    type.text,
                    price.text
                )
            }

            binding.legContainer.addView(legBinding.root)
        }
    }

    companion object {

        /**
         * This is the only path that sets fare and fulfilment.
         */
        fun newInstance(
            fare: PlanFare,
            fulfilment: FareFulfilment,
        ): FareDetailsModalDialogFragment {
            return FareDetailsModalDialogFragment().also {
                it.fare = fare
                it.fulfilment = fulfilment
            }
        }
    }
}
