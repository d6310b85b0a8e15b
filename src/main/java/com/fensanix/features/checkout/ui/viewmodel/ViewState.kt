package com.fensanix.features.checkout.ui.viewmodel

import com.fensanix.api.ApiResponse
import com.fensanix.api.features.ticketing.checkout.CheckoutTerms
import com.fensanix.api.features.ticketing.checkout.PaymentIntentDiscount
import com.fensanix.api.features.ticketing.subscriptions.Subscription
import com.fensanix.api.features.ticketing.tickets.Topup
import com.fensanix.api.features.ticketing.tickets.TopupSubscriptionPlanLink
import com.fensanix.api.features.ticketing.tickets.UserTicket
import com.fensanix.api.features.ticketing.vouchers.Voucher
import com.fensanix.core.data.repository.UserRepository
import com.fensanix.features.checkout.api.PaymentSelection
import com.fensanix.framework.api.Nonce

sealed class ViewState {
    /**
     * Every new CheckoutState draws a fresh state id from its default, but copy() passes the
     * current value along unless the view model gives a new one; a new id makes an otherwise equal
     * state (such as the same error again) a distinct emission. termsAccepted starts true and
     * loadingState starts at Initialising.
     *
     * The view model writes the checkout's facts (price, loggedIn, discount, error, ...); the
     * presenters read them under the names of what they show (finalPrice, isLoggedIn,
     * discountApplied, viewError, ...).
     */
    data class CheckoutState(
        val topupId: String,
        val topup: Topup? = null,
        val paymentSelection: PaymentSelection = PaymentSelection.None,
        val quickCheckoutInvalid: Boolean = false,
        val topupPlan: TopupSubscriptionPlanLink? = null,
        val discount: PaymentIntentDiscount? = null,
        val checkoutTerms: CheckoutTerms? = null,
        val termsAccepted: Boolean = true,
        val price: Int = 0,
        val loggedIn: Boolean = false,
        val fromGift: Boolean = false,
        val hasGiftRecipient: Boolean = false,
        val giftRecipientError: String? = null,
        val loadingState: CheckoutLoadingState? = CheckoutLoadingState.Initialising,
        val error: ViewError? = null,
        // Uses the configured nonce provider, falling back to the default one
        val stateId: String = Nonce.stringNonce?.invoke() ?: Nonce._StringNonce.invoke()
    ) : ViewState() {
        /** The price to pay, after any discount. */
        val finalPrice: Int = price
        val isLoggedIn: Boolean = loggedIn
        /** Bought for someone else: opened as a gift, or a recipient has been entered. */
        val isGifting: Boolean = fromGift || hasGiftRecipient
        val discountApplied: PaymentIntentDiscount? = discount
        val viewError: ViewError? = error
        val selectedPaymentSelection: PaymentSelection = paymentSelection
        /** The payment methods are still being set up: the provider has offered none yet. */
        val loadingMethods: Boolean = loadingState == CheckoutLoadingState.Initialising
        val nonce: String = stateId
    }

    /**
     * Sealed, so a when over results must handle both success kinds and the error.
     */
    sealed class ResultState : ViewState()

    /**
     * [id] is the transaction: the payment intent's id, or the ticket's for a ticket shown
     * without a purchase. [fromGift] marks a ticket that came from a redeemed voucher.
     */
    data class SuccessTicketResultState(
        val ticket: UserTicket,
        val subscription: Subscription? = null,
        val id: String,
        val discountCode: String? = null,
        val user: UserRepository.User,
        val fromGift: Boolean = false
    ) : ResultState() {
        val transactionId: String = id
        val redeemed: Boolean = fromGift
    }

    data class SuccessVoucherResultState(
        val voucher: Voucher,
        val subscription: Subscription? = null,
        val transactionId: String,
        val user: UserRepository.User
    ) : ResultState()

    /**
     * Keeps the topup even when error is null.
     */
    data class ErrorResultState(
        val topup: Topup,
        val error: ApiResponse.Error? = null
    ) : ResultState()
}
