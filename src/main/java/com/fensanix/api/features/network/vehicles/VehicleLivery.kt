package com.fensanix.api.features.network.vehicles

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A vehicle's paint scheme as two hex colours; either may be missing.
 */
@JsonClass(generateAdapter = true)
data class VehicleLivery(
    @Json(name = "primary") var primary: String? = null,
    @Json(name = "secondary") var secondary: String? = null
)
