package com.fensanix.api.features.ticketing.vouchers

import com.fensanix.api.Embeds
import com.fensanix.api.features.ticketing.subscriptions.Subscription
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Vouchers, e.g. the one a gift purchase made along with the subscription it started, if any.
 */
@JsonClass(generateAdapter = true)
class VoucherApiEmbeds(
    @Json(name = "voucher") var voucher: List<Voucher> = ArrayList(),
    @Json(name = "subscription") var subscriptions: List<Subscription> = emptyList()
) : Embeds()
