/*
 * Shows a payment-failure message on the error screen, preferring the error text in the state over
 * the generic localized reason.
 */
package com.fensanix.features.checkout.ui.view.presenter

import com.fensanix.features.checkout.R
import com.fensanix.features.checkout.databinding.FragmentPaymentErrorBinding
import com.fensanix.features.checkout.ui.viewmodel.ViewState
import com.fensanix.locales.str
import kotlin.Unit

class PaymentErrorPresenter : (FragmentPaymentErrorBinding, ViewState.ErrorResultState) -> Unit {

    override fun invoke(binding: FragmentPaymentErrorBinding, state: ViewState.ErrorResultState) {
        binding.errorMessage.setText(str(R.string.Purchase_Payment_Failed_Reason))
        // Any non-null text replaces the default, including an empty string, which leaves the
        // message blank.
        if (state.error?.error != null) {
            binding.errorMessage.text = state.error?.error
        }
    }
}
