/*
 * Stores the chosen payment method in checkout state. A null choice becomes PaymentSelection.None
 * and marks quick checkout as invalid, while any real choice clears that flag.
 */
package com.fensanix.features.checkout.ui.viewmodel

import com.fensanix.features.checkout.api.PaymentSelection

import kotlinx.coroutines.flow.update

internal suspend fun selectPaymentMethod(
    paymentSelection: PaymentSelection?,
    model: Checkout2ViewModel
) {
    // Both branches require the current state to be a CheckoutState.
    if (paymentSelection == null) {
        model._state.update { s ->
            (s as ViewState.CheckoutState).copy(quickCheckoutInvalid = true, paymentSelection = PaymentSelection.None)
        }
    } else {
        model._state.update { s ->
            (s as ViewState.CheckoutState).copy(quickCheckoutInvalid = false, paymentSelection = paymentSelection)
        }
    }
}
