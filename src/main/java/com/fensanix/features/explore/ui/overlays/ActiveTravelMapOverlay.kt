package com.fensanix.features.explore.ui.overlays

import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import com.fensanix.framework.util.resolveColor
import com.fensanix.mapping.ui.overlay.MapOverlay
import com.fensanix.moose.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.maps.android.SphericalUtil

/**
 * Shows how far one gets from the searched place by active travel: a ring of a ten-minute walk
 * and a wider one of a ten-minute cycle ride around the location given to [setSelectedLocation].
 * A new location moves the rings; null takes them off the map.
 */
class ActiveTravelMapOverlay : MapOverlay() {

    companion object {
        /** Ten minutes at 4.8 km/h. */
        const val WALKING_RADIUS_METRES = 800.0

        /** Ten minutes at 15 km/h. */
        const val CYCLING_RADIUS_METRES = 2500.0

        private const val RING_POINTS = 72
    }

    var selectedLocation: LatLng? = null
        private set

    private val rings = ArrayList<Polygon>()

    override fun connect(map: GoogleMap, activity: AppCompatActivity) {
        super.connect(map, activity)
        // A location chosen before the map was ready is drawn now.
        drawRings()
    }

    override fun disconnect() {
        removeRings()
        super.disconnect()
    }

    fun setSelectedLocation(location: LatLng?) {
        selectedLocation = location
        drawRings()
    }

    private fun drawRings() {
        removeRings()
        val map = map ?: return
        val activity = activity ?: return
        val centre = selectedLocation ?: return

        val cycling = R.attr.accent_primary.resolveColor(activity)
        val walking = R.attr.success_primary.resolveColor(activity)

        // The wider ring first, so the walking ring is drawn on top of it.
        rings += map.addPolygon(ring(centre, CYCLING_RADIUS_METRES, cycling, zIndex))
        rings += map.addPolygon(ring(centre, WALKING_RADIUS_METRES, walking, zIndex + 1))
    }

    private fun ring(centre: LatLng, radius: Double, colour: Int, z: Float): PolygonOptions =
        PolygonOptions()
            .addAll((0 until RING_POINTS).map { i ->
                SphericalUtil.computeOffset(centre, radius, i * 360.0 / RING_POINTS)
            })
            .strokeColor(colour)
            .strokeWidth(4f)
            // A light wash of the ring's colour, so streets stay readable beneath it.
            .fillColor(ColorUtils.setAlphaComponent(colour, 0x22))
            .zIndex(z)

    private fun removeRings() {
        rings.forEach { it.remove() }
        rings.clear()
    }
}
