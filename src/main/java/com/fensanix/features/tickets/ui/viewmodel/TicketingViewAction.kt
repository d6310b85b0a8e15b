/*
 * Ticketing events a view can react to: an API error that may be null, a voucher code needing
 * login, or a redeemed voucher.
 */
package com.fensanix.features.tickets.ui.viewmodel

import com.fensanix.api.ApiResponse
import com.fensanix.api.features.ticketing.vouchers.Voucher

sealed class TicketingViewAction {
    data class Error(val apiResponse: ApiResponse.Error? = null) : TicketingViewAction()
    data class VoucherLoginRequired(val voucherCode: String) : TicketingViewAction()
    data class VoucherRedeemed(val voucher: Voucher) : TicketingViewAction()
}
