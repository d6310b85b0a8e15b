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

internal sealed class ViewState {
    /**
     * Every new CheckoutState draws a fresh nonce from its default, but copy() passes the current
     * value along, so one nonce lasts across all the state updates of a single checkout.
     * termsAccepted starts true and loadingState starts at Initialising.
     */
    data class CheckoutState(
        val topupId: String,
        val topup: Topup? = null,
        val selectedPaymentSelection: PaymentSelection = PaymentSelection.None,
        val topupPlan: TopupSubscriptionPlanLink? = null,
        val discountApplied: PaymentIntentDiscount? = null,
        val checkoutTerms: CheckoutTerms? = null,
        val termsAccepted: Boolean = true,
        val finalPrice: Int = 0,
        val isLoggedIn: Boolean = false,
        val isGifting: Boolean = false,
        val loadingMethods: Boolean = false,
        val loadingState: CheckoutLoadingState? = CheckoutLoadingState.Initialising,
        val viewError: ViewError? = null,
        // Uses the configured nonce provider, falling back to the default one
        val nonce: String = Nonce.stringNonce?.invoke() ?: Nonce._StringNonce.invoke() as String
    ) : ViewState()

    /**
     * Sealed, so a when over results must handle both success kinds and the error.
     */
    sealed class ResultState : ViewState()

    data class SuccessTicketResultState(
        val ticket: UserTicket,
        val subscription: Subscription? = null,
        val transactionId: String,
        val discountCode: String? = null,
        val user: UserRepository.User,
        val redeemed: Boolean = false
    ) : ResultState()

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
