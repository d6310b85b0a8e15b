/*
 * Decides whether the purchase button is shown and whether it can be tapped, using the checkout
 * state and the gift-recipient field.
 */
package com.fensanix.features.checkout.ui.view.presenter.psp

import android.view.View
import com.fensanix.features.checkout.api.PaymentSelection
import com.fensanix.features.checkout.databinding.FragmentCheckoutBinding
import com.fensanix.features.checkout.ui.view.presenter.PurchaseButtonPresenter
import com.fensanix.features.checkout.ui.viewmodel.CheckoutLoadingState
import com.fensanix.features.checkout.ui.viewmodel.ViewState

class StripePurchaseButtonPresenter : PurchaseButtonPresenter {
    override fun invoke(binding: FragmentCheckoutBinding, state: ViewState.CheckoutState) {
        // Starts as enabled unless a discount is being redeemed. The later checks can only switch
        // enabled or visible off.
        var enabled = state.loadingState != CheckoutLoadingState.RedeemingDiscount
        val noPaymentMethod = state.selectedPaymentSelection == PaymentSelection.None
        if (noPaymentMethod) {
            enabled = false
        }
        // With no payment method, the button is hidden, not just disabled.
        var visible = !noPaymentMethod

        // Terms must be accepted before purchasing
        if (state.checkoutTerms != null && !state.termsAccepted) {
            enabled = false
            visible = false
        }

        // A gifted top-up needs a recipient
        if (state.topupPlan != null) {
            // Only a gift needs a recipient. A blank or whitespace-only field hides the button,
            // while a non-gift top-up is unaffected.
            if (binding.giftRecipient.text.isBlank() && state.isGifting) {
                enabled = false
                visible = false
            }
        }

        // While a purchase is in progress, the button is disabled, but its visibility still
        // follows the checks above.
        binding.confirmPurchase.isEnabled =
            if (state.loadingState == CheckoutLoadingState.MakingPurchase) false else enabled
        binding.purchaseButtonContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
