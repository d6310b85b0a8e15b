package com.fensanix.api.features.ticketing.contactless

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

/**
 * One charge to a contactless card, usually a day's travel: when it was [created], its state
 * ("pending", "complete", ...) and the total charged in minor units of [currency].
 */
@JsonClass(generateAdapter = true)
data class Charge(
    @Json(name = "created") val created: DateTime,
    @Json(name = "state") val state: String? = null,
    @Json(name = "currency") val currency: String = "GBP",
    @Json(name = "totalCharge") val totalCharge: Int = 0,
    @Json(name = "_embedded") val embeds: ChargeEmbeds = ChargeEmbeds()
)
