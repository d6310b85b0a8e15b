/*
 * Fills the top-up details screen once a Topup is available. It swaps the progress bar for the
 * details container, binds the top-up's fields, and lets VerificationViewHelper show a warning
 * from the top-up's verification requirement links. Optional rows are shown or hidden depending on
 * whether their value is present.
 */
package com.fensanix.features.tickets.ui.view.presenter

import android.app.Activity
import android.view.View
import androidx.core.view.isVisible
import com.fensanix.api.features.ticketing.tickets.Topup
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.features.tickets.ui.view.helper.VerificationViewHelper
import com.fensanix.framework.util.asCurrencyUnit
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.FragmentTopupDetailsBinding

class TopupDetailsStatePresenter : (Activity, FragmentTopupDetailsBinding, Topup, Boolean, Map<ConfigFeatureKey, Boolean>) -> Unit {

    override fun invoke(
            host: Activity,
            binding: FragmentTopupDetailsBinding,
            topup: Topup,
            isFavourite: Boolean,
            features: Map<ConfigFeatureKey, Boolean>
    ) {
        binding.progressBar.isVisible = false
        binding.topupContainer.isVisible = true
        populateTopupDetail(topup, binding, features)
        VerificationViewHelper.bindWarningView(
                host,
                binding.verificationGroup,
                topup.links.verificationRequirements
        )
    }

    private fun populateTopupDetail(
            topup: Topup,
            binding: FragmentTopupDetailsBinding,
            features: Map<ConfigFeatureKey, Boolean>
    ) {
        val coverage = topup.embeds.coverage
        binding.coverageName.text = coverage.name
        // The coverage row becomes tappable and gets a chevron only when there is an area link or
        // a non-blank description.
        if (coverage.links.area != null || !coverage.description.isNullOrBlank()) {
            binding.coverageChevron.isVisible = true
            binding.coverageLink.isClickable = true
            binding.coverageLink.isFocusable = true
        }
        binding.topupTitle.text = topup.title
        binding.topupPrice.text = topup.price.asCurrencyUnit()
        binding.descriptionGroup.isVisible = topup.description.isNullOrBlank().not()
        binding.description.text = topup.description
        // A top-up with subscription plans, while the subscriptions flag is true, shows a prompt
        // instead of a price and hands the whole top-up to the pricing options view. A missing
        // flag counts as off.
        if (topup.links.subscriptionPlans.isNotEmpty()) {
            if (features[ConfigFeatureKey.subscriptions] == true) {
                binding.topupPrice.text = str(R.string.select_an_option)
                binding.pricingOptions.topup = topup
                binding.pricingOptions.isVisible = true
            }
        }
        binding.quantityGroup.isVisible = false
        // The quantity row appears only above one: a quantity of 3 shows the formatted string,
        // while 1 leaves the row hidden.
        if (topup.quantity > 1) {
            binding.quantityGroup.isVisible = true
            binding.quantityName.text =
                    str(R.string.topup_x_quantitiy, topup.quantity)
        }
        topup.embeds.schedule?.let { schedule ->
            binding.scheduleGroup.isVisible = true
            binding.scheduleName.text = schedule.description
        }

        binding.entitlementGroup.visibility =
                if (topup.entitlement.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.entitlement.text = topup.entitlement
        binding.expiryGroup.visibility =
                if (topup.activationExpiry.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.expiryName.text = topup.activationExpiry
        binding.classGroup.isVisible = false
        // The icon depends on the summed quantity, not the number of classes. One class of
        // quantity 2 gives the group icon, and an empty list sums to 0 and gives the single icon.
        var classes = topup.embeds.classes.map { (it.quantity) }.sum()
        binding.classIndicator.setImageResource(
                if (classes > 1) R.drawable.indicator_ticket_group else R.drawable.indicator_ticket_single
        )
        // Classes are joined as quantity x name, for example "2 x Adult, 1 x Child".
        binding.className.text =
                topup.embeds.classes.joinToString(", ") { "${it.quantity} x ${it.name}" }
        binding.classGroup.isVisible = true
    }
}
