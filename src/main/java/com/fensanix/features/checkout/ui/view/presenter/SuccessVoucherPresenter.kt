/*
 * Renders the success screen after a voucher purchase. It first sets defaults for a voucher the
 * buyer shares themselves, including the code and a share button. When the voucher has a
 * recipient, it swaps the header, hides sharing and names the email the voucher was sent to. The
 * operator, title and price rows are filled only when the voucher has a top-up.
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

class SuccessVoucherPresenter @Inject constructor(
    @Config val features: Map<ConfigFeatureKey, Boolean>
) : (FragmentPaymentResultBinding, ViewState.SuccessVoucherResultState) -> Unit {

    override fun invoke(binding: FragmentPaymentResultBinding, state: ViewState.SuccessVoucherResultState) {

        val purchasedVoucher = state.voucher
        val subscription = state.subscription
        val user = state.user

        // This header is replaced further down when the voucher has a recipient.
        binding.detailsHeader.setText(str(R.string.Purchase_Payment_Succesful).fromHtml())
        binding.detailsText.setText(str(R.string.Purchase_Success_Activate).fromHtml())
        binding.successButtonLayoutNormal.visibility = View.GONE
        binding.successButtonLayoutVerification.visibility = View.GONE

        binding.frequencyGroup.visibility = subscription?.let{View.VISIBLE} ?: View.GONE

        subscription?.let { sub ->
            val plu = sub.embeds.plan.run {
                this.getFrequencyStringRes().plu(value, unit)
            }
            binding.frequencyDetails.text = R.plurals.subscription_frequency.plu(sub.embeds.plan.value, sub.embeds.plan.value, plu)
        }

        binding.voucherButtonLayoutNormal.visibility = View.VISIBLE
        binding.codeContainer.visibility = View.VISIBLE
        binding.warningContainer.visibility = View.GONE

        // With no top-up, the operator, title and amount texts and the operator row's visibility
        // are left as they were.
        purchasedVoucher.embeds.topup?.run {
            binding.operatorDetails.text = embeds.operator.name
            binding.operatorGroup.visibility = if (features[ConfigFeatureKey.sellerNames] == true) View.VISIBLE else View.GONE
            binding.ticketDetails.text = title
            binding.amountDetails.text = price.asCurrencyUnit()
        }

        binding.receiptDetails.text =
            Spanner().append(
                str(R.string.ticket_success_email, user.username)
            )
                .span(user.username,
                    Spans.bold()
                )

        binding.shareTicket.visibility = View.VISIBLE
        // This is the default for a voucher without a recipient: the buyer is told to pass the
        // code on.
        binding.detailsText.text = str(R.string.voucher_success_give_code_to_friend)

        purchasedVoucher.recipient?.run {

            binding.detailsHeader.text = str(R.string.Purchase_Success).fromHtml()

            // A blank email keeps the give-code text set above, while the other recipient changes
            // still apply.
            if(email.isNotBlank()) {
                binding.detailsText.text = Spanner()
                    .append(str(R.string.voucher_success_email_sent, this.email))
                    .span(this.email,
                        Spans.bold()
                    )
            }


            binding.shareTicket.visibility = View.GONE

            // Recipient vouchers show only the second gifted-tickets view; without a recipient,
            // neither view is touched here.
            binding.viewGiftedTickets2.visibility = View.VISIBLE
            binding.viewGiftedTickets.visibility = View.GONE
        }

        // The code is written last and unconditionally, so it shows in both the shared and
        // recipient cases.
        binding.code.text = purchasedVoucher.code
    }
}
