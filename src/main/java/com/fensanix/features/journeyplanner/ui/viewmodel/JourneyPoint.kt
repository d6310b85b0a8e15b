/*
 * Holds a map position with an optional label and user-location flag.
 */
package com.fensanix.features.journeyplanner.ui.viewmodel

import com.google.android.gms.maps.model.LatLng

data class JourneyPoint(
    val location: LatLng,
    val label: String = "",
    val userLocation: Boolean = false
)
