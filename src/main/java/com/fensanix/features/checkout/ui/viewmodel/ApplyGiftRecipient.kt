/*
 * Sets or clears the gift recipient on the pending payment intent body, then mirrors that choice
 * into the checkout state. A null email removes only an existing recipient and leaves a discount
 * in place. The recipient error is reset in both cases.
 */
package com.fensanix.features.checkout.ui.viewmodel

import com.fensanix.features.checkout.api.RecipientOrDiscount

import kotlinx.coroutines.flow.update

internal suspend fun applyGiftRecipient(
    giftRecipientEmail: String?,
    model: Checkout2ViewModel
) {
    val hasGiftRecipient =
        if (giftRecipientEmail == null) {
            val orDiscount = model.paymentIntentBody?.recipientOrDiscount
            // only a previously set recipient is cleared
            if (orDiscount is RecipientOrDiscount.Recipient) {
                model.paymentIntentBody = model.paymentIntentBody?.copy(recipientOrDiscount = null)
            }
            false
        } else {
            // If paymentIntentBody is still null it stays null, yet the state will report a
            // recipient.
            model.paymentIntentBody =
                model.paymentIntentBody?.copy(
                    recipientOrDiscount = RecipientOrDiscount.Recipient(giftRecipientEmail)
                )
            true
        }
    // The state must already be a CheckoutState, or the cast throws.
    model._state.update { s ->
        (s as ViewState.CheckoutState).copy(
            hasGiftRecipient = hasGiftRecipient,
            giftRecipientError = null
        )
    }
}
