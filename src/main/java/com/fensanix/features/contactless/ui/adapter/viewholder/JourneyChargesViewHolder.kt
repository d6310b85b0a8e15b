/*
 * Renders one contactless charge as a list item. The header shows the date and total, and below it
 * a container is rebuilt on every bind: an optional operator row, then one card per journey, then
 * one card per retail purchase. Each card's details are collected as label/initializer pairs,
 * inflated as bubble rows in that order, and then striped by colouriseRows. Journey cards also
 * show either a destination or an incomplete-journey notice that calls the caller's action. While
 * journeys are mapped, the total text set at the top can be replaced with a pending label.
 */
package com.fensanix.features.contactless.ui.adapter.viewholder

import android.graphics.Color
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import com.fensanix.api.features.ticketing.contactless.Charge
import com.fensanix.core.ui.view.NoticeView
import com.fensanix.framework.util.asAbsoluteDisplay
import com.fensanix.framework.util.asCurrencyUnit
import com.fensanix.framework.util.asDateDisplay
import com.fensanix.framework.util.layoutInflater
import com.fensanix.framework.util.plusAssign
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.setImageResource
import com.fensanix.framework.util.setTextWithVisibility
import com.fensanix.framework.view.StatusTextView
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ListJourneyChargeBinding
import com.fensanix.puffin.databinding.ListJourneyChargeItemBinding
import com.fensanix.puffin.databinding.ListJourneyChargeItemBubbleBinding
import com.fensanix.puffin.databinding.ListJourneyChargeOperatorBinding
import com.fensanix.puffin.databinding.ListJourneyChargesBinding

class JourneyChargesViewHolder(parent: ViewGroup) : BindingViewHolder<ListJourneyChargesBinding>(
    ListJourneyChargesBinding::inflate,
    ListJourneyChargesBinding::bind,
    parent
) {

    /**
     * Rebuilds every child view from the given charge; actionContest is handed to each journey
     * card's notice action.
     */
    fun bind(
        charge: Charge,
        actionContest: () -> Unit
    ) {
        binding.date.text = charge.created.asDateDisplay()
        binding.charge.text = charge.totalCharge.asCurrencyUnit(charge.currency)
        // A recycled holder still holds the previous charge's cards, which would pile up without
        // this clear.
        binding.chargesContainer.removeAllViews()

        // Stays null when the charge has no operator embed; otherwise it is added first at the end
        // of bind.
        val operatorView = charge.embeds.operator?.let {
            // The local binding shadows the holder's binding, but inside its own initializer the
            // name still means the holder's property. Inflating with attach set to false leaves
            // the view detached until the final addView calls.
            val binding = ListJourneyChargeOperatorBinding.inflate(
                binding.chargesContainer.layoutInflater,
                binding.chargesContainer,
                false
            )
            binding.label.text = it.name
            return@let binding.root
        }
        val journeyRows = charge.embeds.journeys.map { journey ->
            val binding = ListJourneyChargeBinding.inflate(
                binding.chargesContainer.layoutInflater,
                binding.chargesContainer,
                false
            )
            binding.originName.text = journey.startLocation
            binding.originDatetime.text = journey.startDateTime.asAbsoluteDisplay()
            binding.originIcon.setImageResource(
                R.drawable.ic_timetable_depart,
                R.attr.text_base1_primary.resolveColor(itemView.context)
            )

            // The notice starts hidden and is shown only in the incomplete branch.
            binding.incompleteJourney.isVisible = false
            if (journey.complete) {
                binding.destIcon.setImageResource(R.drawable.ic_timetable_towards)
                binding.destName.setTextWithVisibility(journey.endLocation)
                binding.destDatetime.setTextWithVisibility(journey.endDateTime?.asAbsoluteDisplay())
                // If nothing is set on the destination, don't show it
                binding.destination.isVisible = (journey.endLocation != null || journey.endDateTime != null)
            } else {
                binding.destination.isVisible = false
                binding.incompleteJourney.isVisible = true

                // Chooses between the awaiting-tap-off text and the maximum-fare text.
                val chargeUnknown = journey.charge == null
                // If `charge` is null and none of the other journeys have a charge, we need to inform the user the charges
                // have not been calculated yet
                if (charge.embeds.journeys.none { it.charge != null } && charge.totalCharge == 0) {
                    // The qualified this is needed because the local binding shadows the holder's.
                    // The test runs only for an incomplete journey. For example, two journeys with
                    // null charges and a total of 0 show pending, but if one journey has a charge
                    // of 0 the text is left alone, because 0 is not null.
                    this@JourneyChargesViewHolder.binding.charge.text = str(R.string.contactless_pending)
                }

                binding.incompleteJourney.actionButton = str(R.string.contactless_how_correct)
                binding.incompleteJourney.icon = R.drawable.ic_alert_filled.resolveDrawable(itemView.context, R.attr.text_base1_primary.resolveColor(itemView.context))
                binding.incompleteJourney.type = NoticeView.Type.Caution
                if (chargeUnknown) {
                    binding.incompleteJourney.title = str(R.string.contactless_incomplete_journey)
                    binding.incompleteJourney.description = str(R.string.contactless_awaiting_tap_off)
                } else {
                    binding.incompleteJourney.title = str(R.string.contactless_incomplete_journey)
                    binding.incompleteJourney.description = str(R.string.contactless_maximum_fare_applied)
                }
                binding.incompleteJourney.isExternal = true
            }

            // Set for every journey, but it can only be tapped where the notice was made visible.
            binding.incompleteJourney.action = { actionContest() }

            binding.detailsContainer.removeAllViews()

            // Each entry pairs a label string id with an initializer run on the inflated bubble
            // row. Insertion order is display order: route, product, fare, deductions, charged.
            val rows = ArrayList<Pair<Int, (ListJourneyChargeItemBubbleBinding.() -> Unit)>>()
            // The route details is not added to the view if it is not specified
            journey.route.takeUnless { it.isNullOrBlank() }?.let {
                rows.add(R.string.contactless_detail_route to {
                    dataValue.text = journey.route
                })
            }
            journey.description.takeUnless { it.isNullOrBlank() }?.let {
                rows.add(R.string.contactless_detail_product_applied to {
                    dataValue.text = journey.description
                    dataValue.isVisible = true
                    // The cap badge shows only when an adjusted product is named; the empty-string
                    // fallback is used only while it is hidden.
                    statusValue.isVisible = !journey.adjustedProduct.isNullOrBlank()
                    statusValue.status = StatusTextView.Status.Accent(
                        str(R.string.contactless_cap_applied, journey.adjustedProduct ?: "")
                    )
                })
            }
            journey.fare?.let {
                rows.add(R.string.contactless_detail_fare to {
                    dataValue.text = journey.fare?.asCurrencyUnit(charge.currency)
                })
            }
            // Only add deductions if set and non-zero
            val deductionsIndex = journey.adjustedPrice
                .takeIf { it != null && it != 0 }
                ?.let { adjustedPrice ->
                    rows.add(R.string.contactless_detail_deductions to {
                        // The minus is prefixed to the formatted amount. The colour set on the
                        // next line is later reset by colouriseRows, which puts it back using
                        // deductionsIndex.
                        dataValue.text = "-${adjustedPrice.asCurrencyUnit(charge.currency)}"
                        dataValue.setTextColor(R.attr.success_primary.resolveColor(dataValue.context))
                    })
                    // The list index equals the row's child index because the rows are added in
                    // list order. For example, with route and fare present, deductions is index 2.
                    // Null or 0 gives -1, which matches no row.
                    rows.size - 1
                } ?: -1
            // charge can be null if the user did not tap off - we cannot assume 0 as the charge is unknown if null
            journey.charge?.let {
                rows.add(R.string.contactless_detail_charged to {
                    dataValue.text = journey.charge?.asCurrencyUnit(charge.currency)
                })
            }

            // The status badge is hidden before the initializer runs, so only the product row's
            // initializer can show it again.
            rows.forEach { (labelId, vh) ->
                val row = ListJourneyChargeItemBubbleBinding.inflate(
                    binding.detailsContainer.layoutInflater,
                    binding.detailsContainer,
                    false
                )
                row.label.text = str(labelId)
                row.statusValue.isVisible = false
                row.apply(vh)
                binding.detailsContainer.addView(row.root)
            }

            // Striping overwrites every text colour, so the deductions index is passed in to
            // restore its accent.
            colouriseRows(binding.detailsContainer, deductionsIndex)

            return@map binding.root
        }

        val retailRows = charge.embeds.retail.map { retail ->
            val binding = ListJourneyChargeBinding.inflate(
                binding.chargesContainer.layoutInflater,
                binding.chargesContainer,
                false
            )
            binding.originName.text = retail.purchaseLocation
            binding.originDatetime.text = retail.purchaseDateTime.asAbsoluteDisplay()
            binding.originIcon.setImageResource(
                R.drawable.ic_timetable_depart,
                R.attr.text_base1_primary.resolveColor(itemView.context)
            )

            // Mirrors the journey card, but has no destination, notice, fare or deductions.
            binding.detailsContainer.removeAllViews()
            val rows = ArrayList<Pair<Int, (ListJourneyChargeItemBubbleBinding.() -> Unit)>>()
            // The route details is not added to the view if it is not specified
            retail.route.takeUnless { it.isNullOrBlank() }?.let {
                rows.add(R.string.contactless_detail_route to {
                    dataValue.text = retail.route
                })
            }
            // Only blankness is checked here, so the description is non-nullable.
            retail.description.takeUnless { it.isBlank() }?.let {
                rows.add(R.string.contactless_detail_product_applied to {
                    dataValue.text = retail.description
                })
            }
            // Unlike journeys, a retail row always has a charged amount, so this row is always
            // added.
            rows.add(R.string.contactless_detail_charged to {
                dataValue.text = retail.charge.asCurrencyUnit(charge.currency)
            })

            rows.forEach { (labelId, vh) ->
                val row = ListJourneyChargeItemBubbleBinding.inflate(
                    binding.detailsContainer.layoutInflater,
                    binding.detailsContainer,
                    false
                )
                row.label.text = str(labelId)
                row.statusValue.isVisible = false
                row.apply(vh)
                binding.detailsContainer.addView(row.root)
            }

            // The default -1 matches no index, so no row gets the accent colour.
            colouriseRows(binding.detailsContainer)

            return@map binding.root
        }

        // The order here decides the on-screen order: operator, then journeys, then retail.
        operatorView?.let { binding.chargesContainer.addView(it) }
        binding.chargesContainer += journeyRows
        binding.chargesContainer += retailRows
    }

    /**
     * Stripes rows by position: even indexes (0, 2, …) get the base2 background and text colours,
     * odd ones a transparent background with base1 text. Each child is bound through
     * ListJourneyChargeItemBinding, so the bubble rows need the label and dataValue views that
     * binding looks up. A matching deductionsIndex re-applies the success colour after the stripe
     * colours.
     */
    private fun colouriseRows(viewGroup: ViewGroup, deductionsIndex: Int = -1) {
        viewGroup.children.forEachIndexed { index, item ->
            val isEven = index % 2 == 0
            val backgroundColour = if (isEven) R.attr.base2_primary.resolveColor(item.context) else Color.TRANSPARENT
            val valueColour = (if (isEven) R.attr.text_base2_primary else R.attr.text_base1_primary).resolveColor(item.context)
            val labelColour = (if (isEven) R.attr.text_base2_primary else R.attr.text_base1_primary).resolveColor(item.context)
            ListJourneyChargeItemBinding.bind(item).apply {
                root.setBackgroundColor(backgroundColour)
                label.setTextColor(labelColour)
                dataValue.setTextColor(valueColour)
                // Set this one after the others to override
                if (deductionsIndex == index) {
                    dataValue.setTextColor(R.attr.success_primary.resolveColor(dataValue.context))
                }
            }
        }
    }

}
