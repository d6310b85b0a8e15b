/*
 * Holds an immutable snapshot of the vouchers screen that the presenters render.
 */
package com.fensanix.features.vouchers.ui.viewmodel

import com.fensanix.api.ApiResponse
import com.fensanix.api.features.ticketing.tickets.UserTicket
import com.fensanix.api.features.ticketing.vouchers.Voucher
import com.fensanix.framework.api.Nonce

/**
 * The defaults describe the first screen: loading, logged out, not redeeming, and with no
 * vouchers, ticket or error.
 */
data class ViewState(
    val isLoading: Boolean = true,
    val isRedeeming: Boolean = false,
    val isLoggedIn: Boolean = false,

    val vouchers: List<Voucher> = emptyList(),

    val redeemedTicket: UserTicket? = null,

    // Fresh nonce from the configured generator, or the built-in one
    val nonce: String = Nonce.stringNonce?.invoke() ?: Nonce._StringNonce.invoke(),
    val error: ApiResponse.Error? = null
)
