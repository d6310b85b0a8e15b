package com.fensanix.api.features.network.vehicles

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import net.callumtaylor.geojson.Point

/**
 * One live vehicle in detail: where it is and where it is heading, its [destination] and what is
 * known about it.
 */
@JsonClass(generateAdapter = true)
data class Vehicle(
    @Json(name = "location") var location: Point? = null,
    @Json(name = "bearing") var bearing: Double? = null,
    @Json(name = "destination") var destination: String = "",
    @Json(name = "_embedded") var embeds: VehicleEmbeds = VehicleEmbeds(),
    @Json(name = "_links") var links: VehicleLinks = VehicleLinks()
)
