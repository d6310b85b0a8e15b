package com.fensanix.api.features.ticketing.contactless

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

/**
 * A ticket bought with the card, e.g. at a ticket office: where and when, for which route, and
 * the amount [charge]d in minor units.
 */
@JsonClass(generateAdapter = true)
data class ChargeRetail(
    @Json(name = "purchaseLocation") val purchaseLocation: String = "",
    @Json(name = "purchaseDateTime") val purchaseDateTime: DateTime,
    @Json(name = "route") val route: String? = null,
    @Json(name = "description") val description: String = "",
    @Json(name = "charge") val charge: Int = 0
)
