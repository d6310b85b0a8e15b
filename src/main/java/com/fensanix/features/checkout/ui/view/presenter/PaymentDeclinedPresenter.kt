/*
 * Fills the payment-declined screen with a title, a reasons list led by the optional error, and a
 * support button that opens a feedback form.
 */
package com.fensanix.features.checkout.ui.view.presenter

import android.view.View
import com.fensanix.features.checkout.R
import com.fensanix.features.checkout.databinding.FragmentPaymentDeclinedBinding
import com.fensanix.framework.util.feedback.FeedbackUtils
import com.fensanix.locales.str
import kotlin.Unit

class PaymentDeclinedPresenter : (FragmentPaymentDeclinedBinding, String?) -> Unit {

    override fun invoke(binding: FragmentPaymentDeclinedBinding, error: String?) {
        binding.declineReasonsTitle.setText(R.string.declined_payment_title)
        // For error "Card expired" the list begins with "• Card expired" and a blank line, then
        // the standard reasons; a null error adds nothing.
        val errorText = if (error != null) "• ${error}\n\n" else ""
        binding.declineReasons.setText(errorText + str(R.string.declined_reasons_payment))
        binding.declineCustomerServicesButton.setOnClickListener {
            // A null error is rendered here as "Payment error: null".
            FeedbackUtils.openFeedbackForm(it.context, "PaymentDeclinedFragment", "Payment error: $error")
        }
    }
}
