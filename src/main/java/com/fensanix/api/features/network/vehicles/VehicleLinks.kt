package com.fensanix.api.features.network.vehicles

import com.fensanix.api.features.common.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Links of a single vehicle: the tickets sold for it ([topups]) and a [notice] about it; each
 * link's title is shown on its button or banner.
 */
@JsonClass(generateAdapter = true)
data class VehicleLinks(
    @Json(name = "topups") var topups: Link? = null,
    @Json(name = "notice") var notice: Link? = null
)
