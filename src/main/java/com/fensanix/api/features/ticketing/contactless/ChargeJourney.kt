package com.fensanix.api.features.ticketing.contactless

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

/**
 * One tapped journey of a charge. Amounts are in minor units: [fare] is the full fare,
 * [adjustedPrice] what a cap took off it (with [adjustedProduct] naming the cap) and [charge] what
 * was charged, null while unknown. An incomplete journey is one with no tap off.
 */
@JsonClass(generateAdapter = true)
data class ChargeJourney(
    @Json(name = "startLocation") val startLocation: String = "",
    @Json(name = "startDateTime") val startDateTime: DateTime,
    @Json(name = "endLocation") val endLocation: String? = null,
    @Json(name = "endDateTime") val endDateTime: DateTime? = null,
    @Json(name = "complete") val complete: Boolean = false,
    @Json(name = "route") val route: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "adjustedProduct") val adjustedProduct: String? = null,
    @Json(name = "fare") val fare: Int? = null,
    @Json(name = "adjustedPrice") val adjustedPrice: Int? = null,
    @Json(name = "charge") val charge: Int? = null
)
