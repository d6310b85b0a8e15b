package com.fensanix.mapping.api.repository

import com.google.android.gms.location.LocationRequest

/**
 * How often and how finely [LocationRepository] asks the fused location provider for updates.
 */
enum class LocationRequestType(
    private val intervalMillis: Long,
    private val fastestIntervalMillis: Long,
    private val smallestDisplacementMeters: Float,
    private val priority: Int,
) {
    /**
     * Follows the user on a map: an update every 10 s, at most every 5 s, and only after moving at
     * least 5 metres.
     */
    HighAccuracy(10_000L, 5_000L, 5f, LocationRequest.PRIORITY_HIGH_ACCURACY);

    fun toLocationRequest(): LocationRequest = LocationRequest.create().also {
        it.interval = intervalMillis
        it.fastestInterval = fastestIntervalMillis
        it.smallestDisplacement = smallestDisplacementMeters
        it.priority = priority
    }
}
