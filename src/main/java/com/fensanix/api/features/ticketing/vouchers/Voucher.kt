package com.fensanix.api.features.ticketing.vouchers

import com.fensanix.api.features.ticketing.checkout.Recipient
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

/**
 * A voucher code for a ticket, bought as a gift or given out, that turns into a ticket when
 * redeemed. A gifted voucher names its [recipient].
 */
@JsonClass(generateAdapter = true)
data class Voucher(
    @Json(name = "code") var code: String,
    @Json(name = "created") var created: DateTime? = null,
    @Json(name = "redeemed") var redeemed: DateTime? = null,
    @Json(name = "recipient") var recipient: Recipient? = null,
    @Json(name = "expiry") var expiry: DateTime? = null,
    @Json(name = "redeemedBy") var redeemedBy: String? = null,
    @Json(name = "_embedded") var embeds: VoucherEmbeds = VoucherEmbeds()
)
