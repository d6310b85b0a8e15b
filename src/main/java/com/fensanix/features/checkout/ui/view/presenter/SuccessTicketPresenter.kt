/*
 * Renders the success screen after a ticket purchase or redemption. It fills the header, ticket,
 * operator, price, receipt and optional subscription rows from the state. It then picks the button
 * layout by whether the ticket carries verification requirements. Visibility defaults are written
 * first and overridden at the end, so the final branch decides which button layout shows.
 */
package com.fensanix.features.checkout.ui.view.presenter

import android.view.View
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.Config
import com.fensanix.core.ui.getFrequencyStringRes
import com.fensanix.features.checkout.R
import com.fensanix.features.checkout.databinding.FragmentPaymentResultBinding
import com.fensanix.features.checkout.ui.viewmodel.ViewState
import com.fensanix.framework.util.asCurrencyUnit
import com.fensanix.framework.util.fromHtml
import com.fensanix.locales.plu
import com.fensanix.locales.str
import javax.inject.Inject
import kotlin.Unit
import lt.neworld.spanner.Spanner
import lt.neworld.spanner.Spans

/**
 * Only the sellerNames flag is read from this injected map.
 */
class SuccessTicketPresenter @Inject constructor(
    @Config val features: Map<ConfigFeatureKey, Boolean>
) : (FragmentPaymentResultBinding, ViewState.SuccessTicketResultState) -> Unit {

    override fun invoke(binding: FragmentPaymentResultBinding, state: ViewState.SuccessTicketResultState) {

        val purchasedTicket = state.ticket
        val user = state.user
        val subscription = state.subscription

        // Redeemed tickets get the generic success header, and paid ones get the
        // payment-successful header.
        binding.detailsHeader.setText(if (state.redeemed) str(R.string.Purchase_Success) else str(R.string.Purchase_Payment_Succesful))
        binding.detailsText.setText(str(R.string.Purchase_Success_Activate).fromHtml())
        binding.successButtonLayoutNormal.visibility = View.GONE
        binding.successButtonLayoutVerification.visibility = View.GONE

        // A null subscription hides the whole frequency row, and the block below is skipped.
        binding.frequencyGroup.visibility = subscription?.let{View.VISIBLE} ?: View.GONE

        subscription?.let { sub ->
            val plu = sub.embeds.plan.run {
                // The plan's frequency resource is pluralised by its value and unit. It then
                // becomes the argument of the subscription_frequency plural, whose quantity is
                // also the plan value: value 2 selects the plural form for 2.
                this.getFrequencyStringRes().plu(value, unit)
            }
            binding.frequencyDetails.text = R.plurals.subscription_frequency.plu(sub.embeds.plan.value, sub.embeds.plan.value, plu)
        }

        binding.operatorDetails.text = purchasedTicket.topup.embeds.operator.name
        // A missing sellerNames key reads as null, so the row hides unless the flag is true.
        binding.operatorGroup.visibility = if (features[ConfigFeatureKey.sellerNames] == true) View.VISIBLE else View.GONE
        binding.ticketDetails.text = purchasedTicket.topup.title
        binding.ticketActivateNow.visibility =
            if (purchasedTicket.links.activateLink.href.isNotEmpty()) View.VISIBLE
            else View.GONE
        binding.amountDetails.text = purchasedTicket.purchasePrice.asCurrencyUnit()
        binding.receiptDetails.text =
            Spanner().append(
                str(R.string.ticket_success_email, user.username)
            )
                .span(user.username,
                    Spans.bold()
                )

        // Redeemed tickets hide both the amount and the receipt line, although both texts are
        // still set above.
        binding.amountGroup.visibility =  if (state.redeemed) View.GONE else View.VISIBLE
        binding.receiptDetails.visibility = if (state.redeemed) View.GONE else View.VISIBLE

        // When there is any verification requirement, the details text switches to the
        // verification message and the verification buttons replace the normal ones. The voucher
        // layout is hidden in both branches.
        val verificationList = purchasedTicket.links.verificationRequirements

        // Only the first requirement's summary is shown.
        if(verificationList.isNotEmpty()){
            binding.detailsText.text = str(
                R.string.ticket_purchase_success_with_verification,
                verificationList.first().summaryStr
            ).fromHtml()
            binding.successButtonLayoutNormal.visibility = View.GONE
            binding.successButtonLayoutVerification.visibility = View.VISIBLE
            binding.voucherButtonLayoutNormal.visibility = View.GONE
        } else {
            binding.detailsText.text = str(R.string.Purchase_Success_Activate).fromHtml()
            binding.successButtonLayoutNormal.visibility = View.VISIBLE
            binding.successButtonLayoutVerification.visibility = View.GONE
            binding.voucherButtonLayoutNormal.visibility = View.GONE
        }

    }
}
