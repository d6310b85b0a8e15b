package com.fensanix.mapping.ui.util

import com.fensanix.framework.util.asCoordinate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.CancelableCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import kotlin.math.sqrt

operator fun LatLng.minus(meters: Float) =
    LatLng(
        latitude.toFloat().minusMeters(meters).toDouble(),
        longitude.toFloat().minusMeters(meters).toDouble(),
    )

operator fun LatLng.plus(meters: Float) =
    LatLng(
        latitude.toFloat().plusMeters(meters).toDouble(),
        longitude.toFloat().plusMeters(meters).toDouble(),
    )


fun LatLng.clamp() = LatLng(
    latitude.asCoordinate(),
    longitude.asCoordinate(),
)

fun LatLng.distanceTo(other: LatLng) = SphericalUtil.computeDistanceBetween(this, other)
    .toFloat()


/**
 * get visible bounds, return a square region that contains all points
 * within distance @param extraPadding to the edge of the visible area.
 * This is achieved by projecting hypothenuse of a triangle (distance to near right + extraPadding)
 * from the center of the region and then
 * bounds are laid at 45 degree angle heading to NE
 */
fun GoogleMap.visibleBounds(extraPadding: Float = 0f): LatLngBounds {

    val centre = cameraPosition.target

    val nearRightPoint = projection.visibleRegion.nearRight

    val distanceToNearRight = centre.distanceTo(nearRightPoint)

    // distance from the centre to the near right corner, plus the extra padding
    val distanceToEdge = distanceToNearRight + extraPadding

    // offset along the diagonal: distance to edge * SQROOT(2)
    val hypothenuseToEdge = distanceToEdge * sqrt(2.0)

    // SW corner at 225° and NE corner at 45°, each d·√2 from centre, so each side sits about d
    // away. For example, 1000 m to nearRight plus 200 padding gives d = 1200 m, a diagonal of
    // about 1697 m, and a square about 2400 m wide.
    return LatLngBounds(
        SphericalUtil.computeOffset(centre, hypothenuseToEdge, 225.0).clamp(),
        SphericalUtil.computeOffset(centre, hypothenuseToEdge, 45.0).clamp()
    )
}

// ----------------------------------------------- Zoom Helpers -----------------------------------------------

fun GoogleMap.zoomTo(
    position: LatLng,
    zoomLevel: Float = cameraPosition.zoom,
    animate: Boolean = true,
    callback: CancelableCallback? = null
) = zoomTo(arrayListOf(position), zoomLevel, animate, callback = callback)

fun GoogleMap.zoomTo(
    positions: ArrayList<LatLng>,
    zoomLevel: Float = cameraPosition.zoom,
    animate: Boolean = true,
    padding: Int = 0,
    callback: CancelableCallback? = null
) {

    val latLngBounds =
        with(LatLngBounds.builder()) {

            positions.forEach { include(it) }

            // build() throws if positions is empty.
            build()
        }

    zoomTo(latLngBounds, zoomLevel, animate, padding, callback)
}

fun GoogleMap.zoomTo(
    bounds: LatLngBounds,
    zoomLevel: Float = -1f,
    animate: Boolean = true,
    padding: Int = 0,
    callback: CancelableCallback? = null
) {

    val update =
        if (bounds.northeast != bounds.southwest) {
            CameraUpdateFactory.newLatLngBounds(bounds, padding)
        } else {
            CameraPosition.builder()
                .target(bounds.northeast)
                .zoom(zoomLevel)
                .build()
                .let(CameraUpdateFactory::newCameraPosition)
        }

    if (animate)
        // The 250 ms animation is the only path that passes callback; moveCamera never invokes it.
        animateCamera(update, 250, callback)
    else
        moveCamera(update)
}


// converts meters to degrees using the earth radius in km
fun Float.plusMeters(meters: Float) =
    let { lat ->
        when {
            meters < 1f -> lat
            else -> lat + meters * (1f / (6378.137f * 0.017453292519943295) / 1000f).toFloat()
        }
    }

fun Float.minusMeters(meters: Float) =
    let { lat ->
        when {
            meters < 1f -> lat
            else -> lat - meters * (1f / (6378.137f * 0.017453292519943295) / 1000f).toFloat()
        }
    }
