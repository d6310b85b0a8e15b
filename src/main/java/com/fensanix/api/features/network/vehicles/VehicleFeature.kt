package com.fensanix.api.features.network.vehicles

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import net.callumtaylor.geojson.Point

/**
 * A live vehicle as a GeoJSON point feature: where it is, its properties and its line.
 */
@JsonClass(generateAdapter = true)
data class VehicleFeature(
    @Json(name = "geometry") var location: Point,
    @Json(name = "properties") var properties: VehicleProperties = VehicleProperties(),
    @Json(name = "_embedded") var embeds: VehicleFeatureEmbeds = VehicleFeatureEmbeds()
)
