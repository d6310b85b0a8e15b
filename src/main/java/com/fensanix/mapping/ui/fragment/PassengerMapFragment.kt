/*
 * Hosts a Google map, fetching it asynchronously when the view is created and styling it for day
 * or night mode. Camera, click and marker events arrive at one shared listener object. That object
 * passes each event to the overlays in ascending priority order, then to lambdas set by the
 * caller. Overlays are connected once the map finishes loading or the list is replaced while a map
 * exists, and are disconnected when the view is destroyed. The map reference is the shared state:
 * while it is null, each event handler returns without doing anything.
 */
package com.fensanix.mapping.ui.fragment

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.fensanix.framework.util.isReady
import com.fensanix.mapping.R
import com.fensanix.mapping.ui.overlay.MapOverlay
import com.fensanix.mapping.ui.util.GpsUtils
import com.fensanix.mapping.ui.util.visibleBounds
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker

/**
 * [SupportMapFragment] map features that we use (most common use cases)
 */
class PassengerMapFragment : SupportMapFragment(), GoogleMap.OnMapLoadedCallback {

    /**
     * Set by the getMapAsync callback and cleared in onDestroyView, so any event arriving after
     * the view is gone is dropped.
     */
    private var map: GoogleMap? = null

    /**
     * true once the map has been obtained or [GoogleMap.OnMapLoadedCallback.onMapLoaded] was called
     */
    var loaded = false
        private set

    /**
     * Read only by getMapOptions, so newInstance must assign both values before it builds the
     * options.
     */
    private var initialPos: LatLng = LatLng(.0, .0)
    private var initialZoom = 17f

    /**
     * Will be disconnected on [onDestroyView] call
     *
     * Also reachable as [getOverlays] and [setOverlays], the form most callers use; the property's
     * own accessors carry other JVM names so both forms can exist.
     */
    var overlays: List<MapOverlay> = listOf()
        /**
         * Renamed for the JVM so the explicit getOverlays and setOverlays functions below can
         * exist alongside the property accessors.
         */
        @JvmName("overlayList") get
        @JvmName("overlayList") set(value) {
            // The old list is disconnected only when a map exists. Without a map, the overlays
            // stay unconnected until onMapLoaded runs invalidateOverlays.
            if (map() != null) field.asSequence().sortedBy { it.priority }.forEach { it.disconnect() }
            field = value
            if (map() != null) invalidateOverlays()
        }

    fun getOverlays(): List<MapOverlay> = overlays

    fun setOverlays(overlays: List<MapOverlay>) {
        this.overlays = overlays
    }

    /**
     * By default every callback is a no-op. markerClick returns false, which leaves the map's own
     * marker click behaviour in place.
     */
    private var mapMove: (GoogleMap) -> Unit = {}
    private var mapIdle: (GoogleMap) -> Unit = {}
    private var markerClick: (GoogleMap, Marker) -> Boolean = { _, _ -> false }
    private var mapClick: (GoogleMap, LatLng) -> Unit = { _, _ -> }
    private var mapLongClick: (GoogleMap, LatLng) -> Unit = { _, _ -> }

    fun setMapMove(listener: (GoogleMap) -> Unit) {
        mapMove = listener
    }

    fun setMapIdle(listener: (GoogleMap) -> Unit) {
        mapIdle = listener
    }

    fun setMarkerClick(listener: (GoogleMap, Marker) -> Boolean) {
        markerClick = listener
    }

    fun setMapClick(listener: (GoogleMap, LatLng) -> Unit) {
        mapClick = listener
    }

    fun setMapLongClick(listener: (GoogleMap, LatLng) -> Unit) {
        mapLongClick = listener
    }

    companion object {
        fun newInstance(initialPos: LatLng, initialZoom: Float): PassengerMapFragment {
            val fragment = PassengerMapFragment()
            fragment.initialPos = initialPos
            fragment.initialZoom = initialZoom

            // The initial camera comes from initialPos and initialZoom and is passed as arguments
            // under the key "MapOptions".
            val options = fragment.getMapOptions()
            val args = bundleOf("MapOptions" to options)

            fragment.arguments = args
            return fragment
        }
    }

    private fun getMapOptions(): GoogleMapOptions {
        return GoogleMapOptions()
            .mapToolbarEnabled(false)
            .rotateGesturesEnabled(true)
            .tiltGesturesEnabled(false)
            .camera(CameraPosition.builder().target(initialPos).zoom(initialZoom).build())
    }

    /**
     * A single object implements all five listener interfaces so setListeners can install it in
     * one call. Each method forwards to the public handler of the same name.
     */
    private val defaultListeners = object : GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener,
        GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener, GoogleMap.OnMarkerClickListener {
        override fun onCameraIdle() = this@PassengerMapFragment.onCameraIdle()
        override fun onCameraMove() = this@PassengerMapFragment.onCameraMove()
        override fun onMapClick(latLng: LatLng) = this@PassengerMapFragment.onMapClick(latLng)
        override fun onMapLongClick(latLng: LatLng) = this@PassengerMapFragment.onMapLongClick(latLng)
        override fun onMarkerClick(marker: Marker) = this@PassengerMapFragment.onMarkerClick(marker)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Calls map { }, which starts getMapAsync the first time because map is still null.
        setupMap()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Each overlay saves its own state; outState is not passed to it.
        overlays.asSequence().sortedBy { it.priority }.forEach {
            it.saveInstanceState()
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * @return true if handled by [MapOverlay]
     */
    fun onBackPressed(): Boolean {
        // Stops at the first overlay that returns true, so one with a lower priority value shadows
        // the rest.
        overlays.asSequence().sortedBy { it.priority }.forEach {
            if (it.onBackPressed()) return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        overlays.asSequence().sortedBy { it.priority }.forEach { it.resume() }
    }

    override fun onPause() {
        super.onPause()
        overlays.asSequence().sortedBy { it.priority }.forEach { it.pause() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing map here lets setupMap fetch a fresh map on the next onViewCreated.
        map = null
        loaded = false
        // The overlays list itself is kept, so the same overlays are reconnected when the next map
        // loads.
        overlays.asSequence().sortedBy { it.priority }.forEach { it.disconnect() }
    }

    private fun setupMap() = map { map ->
        //customise the styling of the base map using a JSON object defined
        try {
            // A masked value equal to UI_MODE_NIGHT_YES selects dark_map. UI_MODE_NIGHT_NO or
            // undefined falls through to style_json.
            val nightModeFlags: Int = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            val style =
                if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                    R.raw.dark_map
                } else {
                    R.raw.style_json
                }

            map.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireActivity(), style))
        } catch (e: Resources.NotFoundException) {
            // If the resource is missing, the map keeps its default style and setup goes on.
            Log.e("Google map", "Can't find style.", e)
        }
        // Registering here is what later triggers onMapLoaded, which connects the overlays.
        map.setOnMapLoadedCallback(this)
        setListeners(defaultListeners)
    }

    fun rebindListeners() = setListeners(defaultListeners)

    fun <T> setListeners(listener: T)
            where T : GoogleMap.OnCameraIdleListener,
                  T : GoogleMap.OnCameraMoveListener,
                  T : GoogleMap.OnMapClickListener,
                  T : GoogleMap.OnMapLongClickListener,
                  T : GoogleMap.OnMarkerClickListener {
        // Without a map, nothing is installed and the listener is not remembered, so this must be
        // called again once the map exists.
        val map = map() ?: return
        map.setOnCameraIdleListener(listener)
        map.setOnCameraMoveListener(listener)
        map.setOnMapLongClickListener(listener)
        map.setOnMapClickListener(listener)
        map.setOnMarkerClickListener(listener)
    }

    /**
     * Also settable through [setMyLocationEnabled], which some callers use; the property's setter
     * carries another JVM name so both forms can exist.
     */
    var isMyLocationEnabled: Boolean
        get() = map()?.isMyLocationEnabled ?: false
        /**
         * Acts only when a map exists and location permission is held; otherwise the assigned
         * value is ignored. A SecurityException from the map also leaves the setting unchanged.
         */
        @JvmName("updateMyLocationEnabled") set(value) {
            map()?.let { map ->
                if (GpsUtils.hasLocationPermission(requireActivity())) {
                    try {
                        map.isMyLocationEnabled = value
                    } catch (ignore: SecurityException) {
                        // location stays disabled
                    }
                }
            }
        }

    fun setMyLocationEnabled(enabled: Boolean) {
        isMyLocationEnabled = enabled
    }

    /**
     * Throws IllegalStateException when called before the map arrives or after onDestroyView.
     */
    fun requireMap() = checkNotNull(map)

    fun map() = map

    fun map(callback: (GoogleMap) -> Unit) {
        // With a cached map, the callback runs synchronously and the return skips getMapAsync.
        this.map?.let { loaded = true;return callback(it) }
        // obtain the SupportMapFragment and get notified when the map is ready to be used.
        getMapAsync { googleMap ->
            this.map = googleMap
            if (isReady()) {
                loaded = true
                callback.invoke(googleMap)
            }
        }
    }

    override fun onMapLoaded() {
        map()?.let { map ->
            invalidateOverlays()
            loaded = true
            map.isBuildingsEnabled = false
            map.isIndoorEnabled = false
            // Takes effect only if location permission is already granted.
            isMyLocationEnabled = true
        }
    }

    /**
     * [MapOverlay] have the priority over [markerClick]
     * Non null markers are only visible for 1 [MapOverlay]
     */
    fun onMarkerClick(clickedMarker: Marker): Boolean {
        // The first overlay in priority order that returns a non-null marker claims the click.
        // Every overlay then receives onMarkerHandled, and each other overlay gets
        // onMarkerClick(null). Example: with priorities 1, 2 and 3, if overlay 2 claims the click,
        // overlays 1 and 3 are cleared. If no overlay claims it, all three are cleared and
        // markerClick decides the result.
        val map = map() ?: return false
        var passedMarker: Marker? = null
        var responsibleOverlay: MapOverlay? = null
        val list = overlays.asSequence().sortedBy { it.priority }
        for (overlay in list) {
            passedMarker = overlay.onMarkerClick(clickedMarker)
            if (passedMarker != null) {
                responsibleOverlay = overlay
                break
            }
        }
        list.forEach {
            responsibleOverlay?.let { responsibleOverlay ->
                it.onMarkerHandled(passedMarker, responsibleOverlay)
            }
            // discard the other position markers
            if (it != responsibleOverlay) it.onMarkerClick(null)
        }
        // Returns true when an overlay claimed the marker, which stops the map's default marker
        // behaviour.
        return passedMarker != null || markerClick.invoke(map, clickedMarker)
    }

    /**
     * [MapOverlay] have priority over [mapClick]
     */
    fun onMapClick(latLng: LatLng) {
        val map = map() ?: return
        // No overlay can consume a click: every overlay sees it, and then mapClick always runs.
        overlays.asSequence().sortedBy { it.priority }.forEach {
            it.onMapClick(latLng)
        }
        mapClick.invoke(map, latLng)
    }

    /**
     * [MapOverlay] have priority over [mapLongClick]
     */
    fun onMapLongClick(latLng: LatLng) {
        val map = map() ?: return
        overlays.asSequence().sortedBy { it.priority }.forEach {
            it.onMapLongClick(latLng)
        }
        mapLongClick.invoke(map, latLng)
    }

    /**
     * [MapOverlay] have priority over [mapMove]
     */
    fun onCameraMove() {

        val map = map() ?: return
        // Bearing, bounds and zoom are read once and given to every overlay, so they all see the
        // same camera state.
        val bearing = map.cameraPosition.bearing
        val bounds = map.visibleBounds(100f)
        val zoom = map.cameraPosition.zoom
        overlays.asSequence().sortedBy { it.priority }.forEach {
            it.onCameraMove(bounds, zoom, bearing)
        }
        mapMove.invoke(map)
    }

    /**
     * [MapOverlay] have the priority over [mapIdle]
     */
    fun onCameraIdle() {
        val map = map() ?: return
        val bearing = map.cameraPosition.bearing
        val bounds = map.visibleBounds(100f)
        val zoom = map.cameraPosition.zoom
        overlays.asSequence().sortedBy { it.priority }.forEach { it.onCameraIdle(bounds, zoom, bearing) }
        mapIdle.invoke(map)
    }

    private fun invalidateOverlays() {
        val map = map() ?: return
        // Throws ClassCastException unless the host activity is an AppCompatActivity.
        overlays.asSequence().sortedBy { it.priority }.forEach {
            it.connect(
                map,
                requireActivity() as AppCompatActivity
            )
        }
        rebindListeners()
    }
}
