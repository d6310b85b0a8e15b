package com.fensanix.api.features.network.vehicles

import com.fensanix.api.features.common.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Where passengers can [report] how busy a vehicle is.
 */
@JsonClass(generateAdapter = true)
data class VehicleOccupancyLinks(
    @Json(name = "report") var report: Link? = null
)
