/*
 * Shows stop markers on a Google map for the visible area and tracks which marker is selected and
 * which stops are favourites. connect runs first: it fills the favourites cache, subscribes to
 * favourite changes and starts a search. After that, onCameraIdle either re-renders markers for a
 * rotation or starts a new search. searchForStops adds hidden markers for stops not yet seen,
 * renders their icons and then shows only markers inside a widened visible area. Taps and
 * selectStop open a bottom-sheet fragment, and clearing selectedMarker re-renders the previous
 * marker as unselected.
 */
package com.fensanix.features.explore.ui.overlays

import android.util.DisplayMetrics
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.HalApi
import com.fensanix.api.ApiResponse
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.api.features.network.stops.StopsApiService
import com.fensanix.api.models.MapInfo
import com.fensanix.config.api.ConfigSettingKey
import com.fensanix.config.api.ConfigSettingValueKey
import com.fensanix.config.di.configComponent
import com.fensanix.core.data.repository.FavouritesRepository
import com.fensanix.core.ui.stringRes
import com.fensanix.features.explore.ui.info.StopModalWindowFragment
import com.fensanix.framework.di.DispatcherDelegate
import com.fensanix.framework.util.asCoordinate
import com.fensanix.locales.str
import com.fensanix.mapping.ui.fragment.ModalWindowFragment
import com.fensanix.mapping.ui.overlay.MapOverlay
import com.fensanix.mapping.ui.util.latLng
import com.fensanix.mapping.ui.util.distanceTo
import com.fensanix.mapping.ui.util.visibleBounds
import com.fensanix.moose.R
import com.fensanix.moose.ui.markers.StopMarkerRenderer
import com.fensanix.moose.util.BitmapDescriptorUtils
import com.fensanix.moose.util.toAbsHref
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.AdvancedMarkerOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import javax.inject.Inject
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StopsMapOverlay @Inject constructor() : MapOverlay() {

    @Inject
    @HalApi
    lateinit var api: StopsApiService

    @Inject
    lateinit var favouritesRepo: FavouritesRepository

    companion object {
        /**
         * Reads the config on every access and falls back to 17 when the setting is missing or is
         * not a Double.
         */
        val MIN_ZOOM: Float
            get() = (configComponent().settings()[ConfigSettingKey.exploreStopMinZoom]
                ?.get(ConfigSettingValueKey.android) as? Double)?.toFloat()
                ?: 17f
    }

    /**
     * Used as the rendering bearing by updateMarker and as the reference for the 10-degree
     * rotation check.
     */
    private var lastBearing = 0F
    private var lastZoom = 0F

    /**
     * Only clearing the value re-renders the old marker, as unselected and with its current
     * favourite state; setting a marker renders nothing, so callers render the new selection
     * themselves.
     */
    private var selectedMarker: Marker? = null
        set(value) {
            if (value == null) {
                field?.run {
                    (tag as? Stop)?.let { stop ->
                        updateMarker(
                            this, stop, position,
                            isFavourite = favouritesRepo.isFavourite(stop)
                        )
                    }
                }
            }
            field = value
        }

    @Inject
    lateinit var renderer: StopMarkerRenderer

    /**
     * Width in pixels, used to size the margin around the visible area when deciding which markers
     * to show.
     */
    internal var screenWidth = 0

    /**
     * Both jobs start as placeholders, so cancel() can be called before the first real launch.
     */
    private var favoritesFlow: Job = Job()
    private var currentApiTask: Job = Job()
    /**
     * Only the children of this scope are cancelled, so the scope stays usable for later renders.
     */
    private val renderScope = CoroutineScope(Job() + DispatcherDelegate.io)

    /**
     * Replaced rather than mutated, and every entry carries a Stop tag.
     */
    internal var markers = emptyList<Marker>()
    /**
     * Holds the favourite hrefs from the previous emission, so stops that stop being favourites
     * can be found and re-rendered.
     */
    private val favouriteStopsCache = ArrayList<String>()

    /**
     * Starting at (0,0) makes the first idle far from that point pass the distance check and
     * search.
     */
    private var lastCenter: LatLng = LatLng(0.0, 0.0)

    override fun connect(map: GoogleMap, activity: AppCompatActivity) {
        super.connect(map, activity)
        DisplayMetrics().let {
            activity.windowManager.defaultDisplay.getMetrics(it)
            screenWidth = it.widthPixels
        }
        // Removes any stop fragment left in the bottom sheet; commitAllowingStateLoss avoids the
        // exception a plain commit throws after state is saved.
        activity.supportFragmentManager.apply {
            findFragmentById(R.id.bottom_sheet)?.let {
                if (it is StopModalWindowFragment) {
                    beginTransaction().remove(it).commitAllowingStateLoss()
                }
            }
        }

        favouriteStopsCache.clear()
        favouriteStopsCache.addAll(favouritesRepo.getFavourites().stops.map { it.href })
        // Cancels any earlier subscription, so calling connect again does not collect twice.
        favoritesFlow.cancel()
        favoritesFlow = favouritesRepo.favouritesFlow()
            .flowWithLifecycle(activity.lifecycle)
            .onEach { collection ->
                val favourites = collection.stops.map { it.href }
                // Finds the hrefs that were favourites but no longer are; cache [A,B] and new
                // [B,C] gives [A], so markers A, B and C are re-rendered and A loses its favourite
                // look.
                val oldIds = favouriteStopsCache - favourites.toSet()
                favouriteStopsCache.clear()
                favouriteStopsCache.addAll(favourites)
                (favourites + oldIds).toSet().let { ids ->
                    markers.asSequence()
                        .filter { it.tag.let { it as? Stop }?.href?.toAbsHref() in ids }
                        .forEach { marker ->
                            (marker.tag as? Stop)?.let { stop ->
                                updateMarker(
                                    marker, stop, marker.position,
                                    isSelected = marker == selectedMarker,
                                    isFavourite = stop.href.toAbsHref() in favourites
                                )
                            }
                        }
                }
            }
            .launchIn(activity.lifecycleScope)

        // Recording the current bearing stops the first idle from being taken for a rotation.
        lastBearing = map.cameraPosition.bearing
        searchForStops(map)
    }

    /**
     * Stops searches and renders; the favourites collection is bound to the activity lifecycle and
     * is not cancelled here.
     */
    override fun disconnect() {
        super.disconnect()
        currentApiTask.cancel()
        renderScope.coroutineContext.cancelChildren()
    }

    override fun onCameraIdle(viewport: LatLngBounds, zoom: Float, bearing: Float) {
        val map = map ?: return

        // Below the threshold, pending work is dropped and every marker except the selected one is
        // hidden; the search check below then returns.
        if (zoom < MIN_ZOOM) {
            currentApiTask.cancel()
            renderScope.coroutineContext.cancelChildren()

            markers.forEach { it.isVisible = it == selectedMarker }
        }

        // A turn of 10 degrees or more re-renders the visible markers at the new bearing and
        // returns without searching, even if the camera also moved.
        if (abs(lastBearing - bearing) >= 10f) {
            lastBearing = bearing
            markers.forEach { marker ->
                (marker.tag as? Stop)
                    ?.takeIf { marker.isVisible }
                    ?.let {
                        updateMarker(
                            marker, it, marker.position,
                            isSelected = marker == selectedMarker,
                            isFavourite = favouritesRepo.isFavourite(it)
                        )
                    }
            }
            return
        }

        val center = viewport.center
        // Because && binds tighter than ||, the search is skipped if the camera barely moved and
        // barely zoomed, or if zoom is below the threshold.
        if (center.distanceTo(lastCenter) < 100
            && abs(lastZoom - zoom) < .1f
            || zoom < MIN_ZOOM
        ) {
            return
        }

        searchForStops(map, viewport, zoom, bearing)
    }

    /**
     * The tapped marker is mapped to the tracked marker with the same atcoCode, and null is
     * returned when there is no activity, map, Stop tag or match, or when fragments cannot be
     * changed.
     */
    override fun onMarkerClick(marker: Marker?): Marker? {
        val activity = activity ?: return null
        val map = map ?: return null
        val stopLite = marker?.tag as? Stop ?: return null
        val realMarker = markers.firstOrNull {
            (it.tag as? Stop)?.atcoCode == stopLite.atcoCode
        } ?: return null

        val fragManager = activity.supportFragmentManager
        if (fragManager.isStateSaved || fragManager.isDestroyed) return null

        val isSelected = true
        var fragment = fragManager.findFragmentById(R.id.bottom_sheet)
        // Clearing first re-renders the previous selection as unselected before the new one is
        // stored.
        selectedMarker = null
        selectedMarker = realMarker
        updateMarker(
            realMarker, stopLite, realMarker.position,
            isSelected = isSelected, isFavourite = favouritesRepo.isFavourite(stopLite)
        )
        // An existing stop sheet is reused and given the new stop; any other modal is dismissed
        // and replaced by a new stop sheet.
        if (fragment is StopModalWindowFragment) {
            fragment.connect(infoWindow!!, map)
            fragment.loadStop(stopLite.href, realMarker)
        } else {
            (fragment as? ModalWindowFragment)?.dismiss()

            fragment = StopModalWindowFragment
                .newInstance(stopLite.href, realMarker, infoWindow!!, map)

            fragManager.beginTransaction()
                .replace(R.id.bottom_sheet, fragment)
                .commit()
        }
        (fragment as StopModalWindowFragment).let {
            // Collapsing or destroying the sheet clears the selection, which restores the marker's
            // unselected icon through the setter.
            it.setCollapsedCallback { selectedMarker = null }
            it.setDestroyCallback { selectedMarker = null }
        }

        return realMarker
    }

    override fun onMapClick(latLng: LatLng) {
        selectedMarker = null
        dismissWindow()
    }

    override fun onMapLongClick(latLng: LatLng) {
        selectedMarker = null
    }

    /**
     * The back press is consumed only when a stop sheet was open and has been dismissed.
     */
    override fun onBackPressed() = if (dismissWindow()) true else super.onBackPressed()

    private fun dismissWindow(): Boolean {
        val fragManager = activity?.supportFragmentManager
        (fragManager?.findFragmentById(R.id.bottom_sheet) as? StopModalWindowFragment)?.let {
            it.dismiss()
            return true
        }
        return false
    }

    /**
     * A stop without a marker gets one with an empty icon and its Stop tag, and it is added to
     * markers; the stop's location must be non-null. The click path then selects and renders it.
     */
    fun selectStop(stop: Stop) {
        val map = map ?: return
        val marker = markers.firstOrNull { (it.tag as? Stop)?.atcoCode == stop.atcoCode }
            ?: MarkerOptions()
                .position(stop.location!!.latLng)
                .icon(BitmapDescriptorUtils.empty)
                .let { map.addMarker(it)!! }
                .apply {
                    tag = stop
                    markers += this
                }
        onMarkerClick(marker)
    }

    /**
     * Renders the icon on the io dispatcher using lastBearing, then sets the title, position and
     * z-index on the main thread.
     */
    private fun updateMarker(
        marker: Marker,
        item: Stop,
        location: LatLng,
        isSelected: Boolean = false,
        isFavourite: Boolean = false
    ) {
        map ?: return
        renderScope.launch {
            ensureActive()

            renderer.renderMarker(
                marker,
                MapInfo(
                    bearing = lastBearing,
                    item = item,
                    selected = isSelected,
                    favourite = isFavourite
                )
            )
            withContext(DispatcherDelegate.main) {
                // The title joins the stop name, the stop type, a localized label and the
                // bearing's string.
                marker.title = "${item.commonName} ${item.stopType} " +
                    "${str(R.string.content_description_journey_stop)} " +
                    str(item.bearing.stringRes())
                marker.position = location
                // A selected marker is lifted to 100 so it draws above this overlay's other
                // markers.
                marker.zIndex = if (isSelected) 100f else zIndex
            }
        }
    }

    private fun searchForStops(
        map: GoogleMap,
        viewport: LatLngBounds = map.visibleBounds(),
        zoom: Float = map.cameraPosition.zoom,
        bearing: Float = map.cameraPosition.bearing,
    ) {
        // Only the most recent search runs, because starting a new one cancels the previous one.
        currentApiTask.cancel()
        currentApiTask = coroutineScope.launch {
            withContext(DispatcherDelegate.main) {
                ensureActive()
                // Drops hidden markers, removing them from the map, so markers hidden by the
                // previous search's visibility pass are removed now.
                markers = markers.toMutableList().filter {
                    if (!it.isVisible) it.remove()
                    it.isVisible
                }
            }

            // Debounces camera movement, since another search during this delay cancels this one.
            delay(250)

            val existingIds = markers.mapNotNull { (it.tag as? Stop)?.atcoCode }

            val stops = withContext(DispatcherDelegate.io) {
                ensureActive()

                // Builds the corner strings by pairing the north latitude with the west longitude,
                // and the south latitude with the east longitude.
                val northWest = "${viewport.northeast.latitude.asCoordinate()},${viewport.southwest.longitude.asCoordinate()}"
                val southEast = "${viewport.southwest.latitude.asCoordinate()},${viewport.northeast.longitude.asCoordinate()}"
                // A failed response or missing embeds gives an empty list, so no markers are
                // added.
                api.getStops(null, northWest, southEast)
                    .let { it as? ApiResponse.Success }
                    ?.data?.embeds?.stops
                    ?: emptyList()
            }

            stops
                .filter { it.location != null }
                .filter { it.atcoCode !in existingIds }
                .associateWith {
                    ensureActive()

                    // New markers start invisible with an empty icon, and the final pass below
                    // decides whether each is shown.
                    AdvancedMarkerOptions()
                        .position(it.location!!.latLng)
                        .icon(BitmapDescriptorUtils.empty)
                        .visible(false)
                }
                .mapNotNull { (stop, options) ->
                    ensureActive()
                    map.addMarker(options)?.apply { tag = stop }
                }
                .apply {
                    forEach { marker ->
                        (marker.tag as? Stop)?.let { stop ->
                            launch {
                                ensureActive()
                                renderer.renderMarker(
                                    marker,
                                    MapInfo(
                                        bearing = bearing,
                                        zoom = zoom,
                                        item = stop,
                                        selected = false,
                                        favourite = favouritesRepo.isFavourite(stop)
                                    )
                                )
                            }
                        }
                    }
                    // distinctBy keeps the first marker for each atcoCode, which favours markers
                    // already in the list.
                    markers = (markers + this).distinctBy { (it.tag as Stop).atcoCode }

                    // These values let onCameraIdle skip later searches that are nearly identical.
                    lastCenter = viewport.center
                    lastBearing = bearing
                    lastZoom = zoom
                }

            withContext(DispatcherDelegate.main) {
                // Metres per pixel at the viewport's latitude for the current zoom level
                val mpp = cos(viewport.center.latitude * PI / 180f) * 2.0 * PI * 6378137f /
                    (2.0.pow(zoom.toDouble()).toFloat() * 256f)
                // The margin is a quarter of the screen width in metres. At the equator and zoom
                // 17, mpp is about 40,075,017 / 33,554,432 ≈ 1.19, so a 1080-pixel screen gives
                // 270 × 1.19 ≈ 322.
                map.visibleBounds((mpp * (screenWidth / 4.0)).toFloat()).let { visible ->
                    ensureActive()
                    // Markers outside the area are hidden here and are removed from the map by the
                    // next search.
                    markers.forEach { it.isVisible = visible.contains(it.position) }
                }
            }
        }
    }
}
