package com.fensanix.api.features.network.vehicles

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * How busy a vehicle is: [general] is "quiet", "moderate" or "busy".
 */
@JsonClass(generateAdapter = true)
data class VehicleOccupancy(
    @Json(name = "general") var general: String? = null,
    @Json(name = "_links") var links: VehicleOccupancyLinks = VehicleOccupancyLinks()
)
