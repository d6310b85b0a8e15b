package com.fensanix.api.features.ticketing.vouchers

import com.fensanix.api.features.ticketing.tickets.Topup
import com.fensanix.api.features.ticketing.tickets.UserTicket
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The product a voucher is for and, once redeemed, the ticket it became.
 */
@JsonClass(generateAdapter = true)
data class VoucherEmbeds(
    @Json(name = "topup") var topup: Topup? = null,
    @Json(name = "ticket") var ticket: UserTicket? = null
)
