package com.fensanix.api.features.network.stops

import com.squareup.moshi.Json

/**
 * Whether passengers may board, alight, or both at a stop visit.
 */
enum class StopRestriction {
    @Json(name = "pickUpAndSetDown") pickUpAndSetDown,
    @Json(name = "pickUpOnly") pickUpOnly,
    @Json(name = "setDownOnly") setDownOnly
}
