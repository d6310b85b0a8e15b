/*
 * Stop dots are kept in step with the camera. On connect the overlay injects itself once and
 * refreshes; after that, every camera idle refreshes again. A refresh cancels any pending search
 * and hides or shows the dots already drawn. Then, after a 250 ms pause, it fetches the stops
 * inside the viewport and adds dots for the ones not drawn yet. Dots build up across refreshes,
 * keyed by ATCO code, and are removed only on disconnect.
 */
package com.fensanix.features.explore.ui.overlays

import androidx.appcompat.app.AppCompatActivity
import com.fensanix.api.ApiResponse
import com.fensanix.api.HalApi
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.api.features.network.stops.StopsApiService
import com.fensanix.core.data.repository.FavouritesRepository
import com.fensanix.features.explore.di.exploreComponent
import com.fensanix.framework.util.asCoordinate
import com.fensanix.mapping.ui.fragment.PassengerMapFragment
import com.fensanix.mapping.ui.overlay.MapOverlay
import com.fensanix.mapping.ui.util.latLng
import com.fensanix.mapping.ui.util.visibleBounds
import com.fensanix.moose.ui.markers.StopOverviewMarkerRenderer
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Small dots for the stops in view while the map is zoomed out too far for [StopsMapOverlay]'s
 * full markers, so the network stays visible. From [StopsMapOverlay.MIN_ZOOM] on, the dots are
 * hidden and the full markers take over; below [MIN_ZOOM] there would be too many to draw.
 * Favourite stops get their own dot.
 */
class StopsOverviewMapOverlay(val mapFragment: PassengerMapFragment) : MapOverlay() {

    companion object {
        const val MIN_ZOOM = 14f
    }

    @Inject
    lateinit var favouritesRepository: FavouritesRepository

    @Inject
    @HalApi
    lateinit var stopsApi: StopsApiService

    @Inject
    lateinit var renderer: StopOverviewMarkerRenderer

    /**
     * exploreComponent builds a new graph on each call, so without this flag every reconnect would
     * replace the injected objects with fresh instances.
     */
    private var injected = false
    /**
     * Starts as a plain Job so that refresh and disconnect can cancel it before any search has
     * run.
     */
    private var searchJob: Job = Job()

    /** The dots on the map, by ATCO code. */
    internal val markers = LinkedHashMap<String, Marker>()

    override fun connect(map: GoogleMap, activity: AppCompatActivity) {
        if (!injected) {
            activity.exploreComponent().inject(this)
            injected = true
        }
        super.connect(map, activity)
        // Draws the dots for the starting camera at once rather than waiting for the first camera
        // idle.
        refresh(map.visibleBounds(), map.cameraPosition.zoom)
    }

    override fun disconnect() {
        searchJob.cancel()
        markers.values.forEach { it.remove() }
        markers.clear()
        super.disconnect()
    }

    override fun onCameraIdle(viewport: LatLngBounds, zoom: Float, bearing: Float) {
        refresh(viewport, zoom)
    }

    /**
     * The lower bound is included and the upper excluded: zoom 13.9 shows nothing, zoom 14 shows
     * dots, and at StopsMapOverlay.MIN_ZOOM the full markers take over.
     */
    private fun shows(zoom: Float) = zoom >= MIN_ZOOM && zoom < StopsMapOverlay.MIN_ZOOM

    private fun refresh(viewport: LatLngBounds, zoom: Float) {
        searchJob.cancel()
        if (!shows(zoom)) {
            // Dots are hidden, not removed, so zooming back into range shows them again without a
            // new fetch.
            markers.values.forEach { it.isVisible = false }
            return
        }
        markers.values.forEach { it.isVisible = viewport.contains(it.position) }

        searchJob = coroutineScope.launch {
            // Debounce: a new camera idle cancels this job during the wait.
            delay(250)
            // The north edge is the northeast latitude and the west edge is the southwest
            // longitude; southEast pairs the other two.
            val northWest = "${viewport.northeast.latitude.asCoordinate()},${viewport.southwest.longitude.asCoordinate()}"
            val southEast = "${viewport.southwest.latitude.asCoordinate()},${viewport.northeast.longitude.asCoordinate()}"
            // A response that is not a success ends the job and leaves the current dots as they
            // are.
            val stops = (stopsApi.getStops(null, northWest, southEast) as? ApiResponse.Success)
                ?.data?.embeds?.stops ?: return@launch
            showStops(stops)
        }
    }

    private fun showStops(stops: List<Stop>) {
        val map = map ?: return
        val context = mapFragment.context ?: activity ?: return
        // Stops with no location, and stops that already have a dot, are skipped, so overlapping
        // viewports add no duplicates.
        stops.filter { it.location != null && it.atcoCode !in markers }.forEach { stop ->
            map.addMarker(
                MarkerOptions()
                    .position(stop.location!!.latLng)
                    .anchor(0.5f, 0.5f)
                    .zIndex(zIndex)
                    .icon(renderer.getMarkerIcon(context, favouritesRepository.isFavourite(stop)))
            )?.let { marker ->
                marker.tag = stop
                markers[stop.atcoCode] = marker
            }
        }
    }
}
