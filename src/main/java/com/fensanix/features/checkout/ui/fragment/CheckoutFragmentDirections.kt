package com.fensanix.features.checkout.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fensanix.features.checkout.R

/**
 * Navigation actions leaving the checkout screen. Each carries only its action id and no
 * arguments: the result and error screens read the shared Checkout2ViewModel.
 */
class CheckoutFragmentDirections private constructor() {
  companion object {
    public fun actionCheckoutToResult(): NavDirections =
        ActionOnlyNavDirections(R.id.action_checkout_to_result)

    public fun actionCheckoutToPaymentError(): NavDirections =
        ActionOnlyNavDirections(R.id.action_checkout_to_payment_error)
  }
}
