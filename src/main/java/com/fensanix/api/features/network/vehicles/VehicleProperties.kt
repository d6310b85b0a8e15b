package com.fensanix.api.features.network.vehicles

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The GeoJSON properties of a live vehicle: its id [vehicle], its heading in degrees when known,
 * and free-form [meta] data such as "type" ("doubleDeckerBus", "tram", ...).
 */
@JsonClass(generateAdapter = true)
data class VehicleProperties(
    @Json(name = "vehicle") var vehicle: String = "",
    @Json(name = "bearing") var bearing: Double? = null,
    @Json(name = "meta") var meta: Map<String, Any?> = emptyMap()
)
