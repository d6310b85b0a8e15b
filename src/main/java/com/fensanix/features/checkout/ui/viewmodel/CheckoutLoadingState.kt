/*
 * A closed set of three singleton states naming the checkout step in progress: initialising,
 * redeeming a discount or making a purchase.
 */
package com.fensanix.features.checkout.ui.viewmodel

sealed class CheckoutLoadingState {
    data object Initialising: CheckoutLoadingState()
    data object RedeemingDiscount: CheckoutLoadingState()
    data object MakingPurchase: CheckoutLoadingState()
}
