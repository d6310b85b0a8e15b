/*
 * Renders a ViewError onto the checkout binding: intent-creation and initialisation errors show
 * the fatal error view with a localised message and a retry action, while every other state,
 * including null, changes nothing.
 */
package com.fensanix.features.checkout.ui.view.presenter

import com.fensanix.features.checkout.R
import com.fensanix.features.checkout.databinding.ActivityCheckout2Binding
import com.fensanix.features.checkout.ui.viewmodel.Checkout2ViewModel
import com.fensanix.features.checkout.ui.viewmodel.ViewError
import com.fensanix.locales.str

internal class CheckoutErrorStatePresenter : (ActivityCheckout2Binding, ViewError?, Checkout2ViewModel) -> Unit {
    override fun invoke(binding: ActivityCheckout2Binding, state: ViewError?, viewModel: Checkout2ViewModel) {
        when(state) {
            ViewError.IntentCreationError, ViewError.InitialisationError -> {
                with(binding.fatalError) {
                    setError(
                        str(R.string.payment_intent_error)
                    ) {
                        // The retry action starts initialisation again through the view model
                        // rather than calling this presenter directly.
                        viewModel.retryInitialise()
                    }
                }
            }
            else -> Unit
        }
    }
}
