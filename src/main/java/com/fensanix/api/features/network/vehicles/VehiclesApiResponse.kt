package com.fensanix.api.features.network.vehicles

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The live vehicles of a line or an area, as a GeoJSON feature collection.
 */
@JsonClass(generateAdapter = true)
data class VehiclesApiResponse(
    @Json(name = "features") var vehicles: ArrayList<VehicleFeature> = ArrayList()
)
