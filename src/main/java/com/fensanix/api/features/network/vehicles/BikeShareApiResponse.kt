package com.fensanix.api.features.network.vehicles

import com.fensanix.api.features.common.Colours
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One bike share scheme's current state: its brand [colours] and its parked vehicles and
 * stations.
 */
@JsonClass(generateAdapter = true)
class BikeShareApiResponse(
    @Json(name = "colors") var colours: Colours = Colours(),
    @Json(name = "_embedded") var embeds: BikeShareApiEmbeds? = null,
    @Json(name = "_links") var links: BikeShareApiLinks? = null
)
