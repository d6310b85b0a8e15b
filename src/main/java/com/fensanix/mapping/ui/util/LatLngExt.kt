package com.fensanix.mapping.ui.util

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import net.callumtaylor.geojson.Point

/**
 * The point's coordinates as a map position.
 */
val Point.latLng: LatLng
    get() = LatLng(coordinates.latitude, coordinates.longitude)

fun Location.asLatLng(): LatLng = LatLng(latitude, longitude)
