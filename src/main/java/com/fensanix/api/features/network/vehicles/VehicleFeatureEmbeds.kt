package com.fensanix.api.features.network.vehicles

import com.fensanix.api.features.network.lines.Line
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The line a live vehicle is working.
 */
@JsonClass(generateAdapter = true)
data class VehicleFeatureEmbeds(
    @Json(name = "transmodel:line") var line: Line? = null
)
