/*
 * Fills one list row for a top-up: text fields, optional detail groups, a ticket class summary and
 * one or two price views, then sets a tap handler that opens the top-up details screen. The holder
 * is reused across rows, so each `bind` call sets the visibility of every optional group again and
 * rebuilds the price area from scratch. Feature flags from `features` decide whether the seller
 * name and the subscription price appear. A tap either launches straight away or, when the
 * verification warning is showing, first asks for confirmation in a dialog.
 */
package com.fensanix.features.tickets.ui.adapter.viewholders

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.fensanix.api.features.ticketing.tickets.Topup
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.core.feature.ITicketsUiModule
import com.fensanix.features.tickets.ui.view.helper.VerificationViewHelper
import com.fensanix.framework.framework
import com.fensanix.framework.util.activityOwner
import com.fensanix.framework.util.asCurrencyUnit
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.resolveRes
import com.fensanix.framework.util.layoutInflater
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ListTopupBinding
import com.fensanix.puffin.databinding.StubTopupPurchasePriceBinding

/**
 * Flags are compared with `== true`, so a key missing from `features` counts as switched off.
 */
class TopupViewHolder(val features: Map<ConfigFeatureKey, Boolean>, parent: ViewGroup) : BindingViewHolder<ListTopupBinding>(ListTopupBinding::inflate, ListTopupBinding::bind, parent) {
    private val title = binding.title
    private val purchaseButton = binding.purchaseButton

    private val operatorName = binding.operatorName
    private val operatorGroup = binding.operatorGroup
    private val coverageName = binding.coverageName
    private val coverageGroup = binding.coverageGroup
    private val className = binding.className
    private val classGroup = binding.classGroup
    private val classIndicator = binding.classIndicator
    private val quantity = binding.quantity
    private val quantityGroup = binding.quantityGroup
    private val schedule = binding.schedule
    private val scheduleGroup = binding.scheduleGroup
    private val entitlement = binding.entitlement
    private val entitlementGroup = binding.entitlementGroup
    private val description = binding.description
    private val descriptionGroup = binding.descriptionGroup
    private val verification = binding.verificationGroup
    private val verificationRequirementText = verification.verificationRequirementText
    private val verificationRequirementName = verification.verificationRequirementName


    /**
     * `isFavourite` changes the button label and allows the seller name, `fromGift` is only passed
     * on to the details intent, and `showCoverage` toggles the coverage row.
     */
    fun bind(topup: Topup, isFavourite: Boolean = false, fromGift: Boolean = false, showCoverage: Boolean = true) {
        binding.root.setBackgroundResource(resolveRes(R.attr.base1, binding.root.context))
        this.title.text = topup.title
        description.text = topup.description
        descriptionGroup.visibility = if (topup.description.isNullOrBlank()) View.GONE else View.VISIBLE

        this.purchaseButton.text = if (isFavourite) str(R.string.topup_buy_again) else str(R.string.ticket_buy_now)

        // The group is hidden before the conditional reveal so a recycled row does not keep a
        // previous top-up's seller name.
        operatorGroup.visibility = View.GONE
        if (isFavourite && features[ConfigFeatureKey.sellerNames] == true) {
            operatorName.text = topup.embeds.operator.name
            operatorGroup.visibility = View.VISIBLE
        }

        val activity = this.itemView.context.activityOwner()
        // The visibility this leaves on the verification root is read again at tap time to choose
        // between the dialog and a direct launch.
        VerificationViewHelper.bindWarningView(activity, verification, topup.links.verificationRequirements)

        quantityGroup.visibility = View.GONE
        // A quantity of 1 or less keeps the group hidden, since it was reset just above.
        if (topup.quantity > 1) {
            this.quantityGroup.visibility = View.VISIBLE
            this.quantity.text = str(R.string.topup_x_quantitiy, topup.quantity)
        }

        scheduleGroup.visibility = View.GONE
        if (topup.embeds.schedule != null) {
            scheduleGroup.visibility = View.VISIBLE
            topup.embeds.schedule?.let {
                schedule.text = it.description
            }
        }

        entitlementGroup.visibility = if (topup.entitlement.isNullOrBlank()) View.GONE else View.VISIBLE
        // The text is set even when the group is hidden, so the hidden view never shows stale
        // content.
        entitlement.text = topup.entitlement

        coverageGroup.visibility = if (showCoverage) View.VISIBLE else View.GONE
        if (showCoverage) {
            coverageName.text = topup.embeds.coverage.name
        }



        // Sums the quantities over all classes, for example 2 adults plus 1 child gives 3 and the
        // group indicator, while a single class of quantity 1 gives the single indicator.
        val ticketQuantity = topup.embeds.classes.fold(0, { acc, classType -> acc + classType.quantity })
        this.classIndicator.setImageResource(if (ticketQuantity > 1) R.drawable.indicator_ticket_group else R.drawable.indicator_ticket_single)
        // The default separator gives text such as "2 x Adult, 1 x Child".
        this.className.text = topup.embeds.classes.joinToString { "${it.quantity} x ${it.name}" }
        this.classGroup.visibility = View.VISIBLE

        // Clearing first stops price views from a previous bind piling up in the recycled row.
        binding.priceContainer.removeAllViews()
        // This local `binding` shadows the row binding, so in the rest of `bind` the bare name
        // means the one-off price view and `this.binding` means the row.
        val binding = StubTopupPurchasePriceBinding.inflate(binding.priceContainer.layoutInflater, binding.priceContainer, false)
        binding.purchaseAmount.text = topup.price.asCurrencyUnit()
        this.binding.priceContainer.addView(binding.root)

        if (topup.links.subscriptionPlans.isNotEmpty() && features[ConfigFeatureKey.subscriptions] == true) {
            // Cheapest subscription plan is shown next to the one-off price
            val subscriptionPlan = topup.links.subscriptionPlans.minByOrNull { it.price }
            subscriptionPlan?.let {
                val subscriptionBinding = StubTopupPurchasePriceBinding.inflate(this.binding.priceContainer.layoutInflater, this.binding.priceContainer, false)
                subscriptionBinding.purchaseType.text = str(R.string.topup_subscription)
                subscriptionBinding.purchaseType.visibility = View.VISIBLE
                // The amount shown is the cheapest plan, so with plans priced 5 and 8 it shows 5
                // with the "from" marker, and with a single plan the marker is hidden.
                subscriptionBinding.purchaseFrom.visibility = if (topup.links.subscriptionPlans.size > 1) View.VISIBLE else View.GONE
                subscriptionBinding.purchaseAmount.text = it.price.asCurrencyUnit()

                // The one-off price gets its label only when a subscription price sits beside it.
                binding.purchaseType.text = str(R.string.topup_one_off)
                binding.purchaseType.visibility = View.VISIBLE

                this.binding.priceContainer.addView(subscriptionBinding.root)
            }
        }
        else {
            // Without subscriptions, the one-off price view shows only the amount, with no type or
            // "from" label.
            binding.purchaseType.visibility = View.GONE
            binding.purchaseFrom.visibility = View.GONE
        }


        itemView.setOnClickListener {
            if (verification.root.visibility == View.VISIBLE) {
                AlertDialog.Builder(this.itemView.context)
                    .setTitle(topup.title)
                    .setMessage(topup.links.verificationRequirements[0].summaryStr)
                    .setPositiveButton(R.string.ticket_buy_now) { _, _ ->
                        startBasketActivity(topup, fromGift, isFavourite)
                    }
                    .setNegativeButton(R.string.generic_cancel, null)
                    .show()
                // Returning here means the purchase starts only from the dialog's positive button.
                return@setOnClickListener
            }
            startBasketActivity(topup, fromGift, isFavourite)
        }
    }

    fun startBasketActivity(topup: Topup, fromGift: Boolean, isFavourite: Boolean) {
        // Takes the first registered UI module that implements `ITicketsUiModule`. If there is
        // none, or it returns no intent, the tap does nothing.
        val module = framework().uiModules().filterIsInstance<ITicketsUiModule>().firstOrNull()
        module?.createTopupDetailsIntent(this.itemView.context, topup, fromGift, isFavourite)?.launch(this.itemView.context)
    }
}
