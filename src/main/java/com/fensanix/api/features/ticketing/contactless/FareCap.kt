package com.fensanix.api.features.ticketing.contactless

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

/**
 * Progress towards a fare cap ([productName], e.g. "Day rider"): the [accumulated] spend against
 * its [limit], both in minor units, as a [percent] (100 once reached), for the period ending at
 * [endDate].
 */
@JsonClass(generateAdapter = true)
data class FareCap(
    @Json(name = "productName") val productName: String = "",
    @Json(name = "percent") val percent: Int = 0,
    @Json(name = "limit") val limit: Int = 0,
    @Json(name = "accumulated") val accumulated: Int = 0,
    @Json(name = "endDate") val endDate: DateTime
)
