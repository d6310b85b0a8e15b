package com.fensanix.api.features.network.vehicles

import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.lines.LineBrand
import com.fensanix.api.features.network.lines.LineOperator
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * What is known about a single vehicle: the line, operator and brand it runs for, its livery and
 * occupancy, and free-form [meta] data (fleet number, name, number plate, type, and its
 * facilities such as "wifi" or "wheelchair_capacity").
 */
@JsonClass(generateAdapter = true)
data class VehicleEmbeds(
    @Json(name = "transmodel:line") var line: Line? = null,
    @Json(name = "transmodel:operator") var operator: LineOperator? = null,
    @Json(name = "brand") var brand: LineBrand? = null,
    @Json(name = "meta") var meta: Map<String, Any?> = emptyMap(),
    @Json(name = "livery") var livery: VehicleLivery? = null,
    @Json(name = "occupancy") var occupancy: VehicleOccupancy? = null
)
