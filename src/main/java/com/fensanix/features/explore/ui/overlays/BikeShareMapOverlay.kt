/*
 * Shows bike-share vehicles and stations as Google Map markers and opens a bottom-sheet detail
 * window when one is tapped. A poller from the injected provider feeds each successful response
 * into two MapMarkerAdapter instances, one per item kind. Those adapters call back into the
 * updater and selection methods here, which render on renderScope using per-scheme colours that
 * the poll caches in schemeBrands. connect must run first: it injects dependencies, configures and
 * connects both adapters, and starts polling if the saved preference is on. enable and disable
 * flip that preference, start or stop polling and notify toggleCallback, while pause stops polling
 * and resume restarts it only if isRunning is still true.
 */
package com.fensanix.features.explore.ui.overlays

import androidx.appcompat.app.AppCompatActivity
import com.fensanix.api.features.common.Colours
import com.fensanix.api.features.network.vehicles.BikeShareStation
import com.fensanix.api.features.network.vehicles.BikeShareVehicle
import com.fensanix.api.models.MapInfo
import com.fensanix.features.explore.api.provider.BikeShareProvider
import com.fensanix.features.explore.di.exploreComponent
import com.fensanix.features.explore.ui.info.BikeModalWindowFragment
import com.fensanix.features.explore.ui.info.StationModalWindowFragment
import com.fensanix.locales.str
import com.fensanix.mapping.ui.fragment.ModalWindowFragment
import com.fensanix.mapping.ui.overlay.MapOverlay
import com.fensanix.mapping.ui.util.getLatLng
import com.fensanix.mapping.ui.util.visibleBounds
import com.fensanix.moose.R
import com.fensanix.moose.di.mooseComponent
import com.fensanix.moose.ui.markers.MicroMobilityRenderer
import com.fensanix.moose.util.MapMarkerAdapter
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * Being a MainScope CoroutineScope, each launch here runs on the main thread, and cancelling this
 * scope's children also stops the poll coroutine.
 */
class BikeShareMapOverlay : MapOverlay(), CoroutineScope by MainScope() {
    @Inject
    lateinit var bikeshareProvider: BikeShareProvider

    @Inject
    lateinit var renderer: MicroMobilityRenderer

    /**
     * Job of the current poll collection, replaced by each loadBikes call; it starts as a fresh
     * Job so cancel can be called before any poll has been launched.
     */
    private var pollScope: Job = Job()

    /**
     * Render coroutines get their own Job so onCameraIdle can cancel pending renders without
     * touching the poller.
     */
    private val renderScope = coroutineScope + Job()

    /**
     * Set by enable and cleared only by disable; pause leaves it true so that resume restarts
     * polling.
     */
    private var _isRunning = false
    val isRunning: Boolean
        get() = _isRunning

    /**
     * Colours per scheme name, written by every successful poll and read when rendering; a scheme
     * with no entry yet renders with default Colours().
     */
    private val schemeBrands = HashMap<String, Colours>()

    /**
     * Called with true on every enable, including restarts from resume, and with false on disable.
     */
    var toggleCallback: (Boolean) -> Unit = {}

    /**
     * Both adapters get the same extractors: position from the item's location and identity from
     * its id, plus this overlay's updater and selection callbacks.
     */
    private val bikeAdapter: MapMarkerAdapter<BikeShareVehicle> by lazy {
        MapMarkerAdapter(
            coroutineScope,
            ::bikeMarkerUpdater,
            ::bikeMarkerSelected,
            { it.location.getLatLng() },
            { it.id },
            BikeShareVehicle::class.java
        )
    }

    private val stationAdapter: MapMarkerAdapter<BikeShareStation> by lazy {
        MapMarkerAdapter(
            coroutineScope,
            ::stationMarkerUpdater,
            ::stationMarkerSelected,
            { it.location.getLatLng() },
            { it.id },
            BikeShareStation::class.java
        )
    }

    override fun connect(map: GoogleMap, activity: AppCompatActivity) {
        // Injection must come first because enable, reached at the end, launches a poll that reads
        // bikeshareProvider.
        activity.exploreComponent().inject(this)
        super.connect(map, activity)

        bikeAdapter.minimumZoom = MIN_ZOOM
        stationAdapter.minimumZoom = MIN_ZOOM

        // Unselected markers use the overlay's zIndex; selected ones are raised to 100f by the
        // updater and selection methods.
        bikeAdapter.defaultZIndex = zIndex
        stationAdapter.defaultZIndex = zIndex

        bikeAdapter.connect(map, activity)
        stationAdapter.connect(map, activity)

        // Restores the persisted on/off state, which enable and disable write.
        if (activity.mooseComponent().mapPreferences().isBikeShareEnabled) enable()
    }

    override fun resume() {
        if (isRunning) enable()
    }

    override fun pause() {
        // The poll was launched in this scope, so cancelChildren already stops it; the explicit
        // cancel also marks the stored Job as cancelled.
        coroutineContext[Job]?.cancelChildren()
        pollScope.cancel()
    }

    override fun disconnect() {
        super.disconnect()
        bikeAdapter.disconnect()
        stationAdapter.disconnect()
    }

    override fun onBackPressed(): Boolean {
        // An open bike or station window takes the back press before the base overlay does.
        if (dismissWindow()) return true
        return super.onBackPressed()
    }

    fun enable() {
        if (activity == null) return

        // Calling enable while running restarts: the old poll is cancelled and both marker sets
        // are cleared before a new poll starts.
        if (isRunning) {
            _isRunning = false
            pollScope.cancel()
            bikeAdapter.clearAll()
            stationAdapter.clearAll()
        }

        _isRunning = true
        // Persisted so that the next connect re-enables the overlay.
        activity?.mooseComponent()?.mapPreferences()?.isBikeShareEnabled = true
        toggleCallback(true)

        loadBikes()
    }

    fun disable() {
        if (activity == null) return

        coroutineContext[Job]?.cancelChildren()
        pollScope.cancel()

        _isRunning = false
        activity?.mooseComponent()?.mapPreferences()?.isBikeShareEnabled = false
        bikeAdapter.clearAll()
        stationAdapter.clearAll()
        toggleCallback(false)
    }

    private fun loadBikes() {
        if (activity == null) return

        // A failed result is skipped, so existing markers stay until the next success; each
        // success replaces both adapters' item sets, and the code requires embeds to be non-null.
        pollScope = launch {
            bikeshareProvider.provideBikesharePoller()
                .onEach { response ->
                    val nextBikes = response.getOrNull() ?: return@onEach

                    // Stored before the item sets are updated, so renders triggered by the update
                    // find this scheme's colours.
                    schemeBrands[nextBikes.scheme] = nextBikes.response.colours
                    // Vehicles come grouped; the groups are concatenated, e.g. groups holding two
                    // and one vehicles give one list of three.
                    bikeAdapter.updateItemSet(nextBikes.response.embeds!!.vehicles.flatMap { iter -> iter.value })
                    stationAdapter.updateItemSet(nextBikes.response.embeds!!.stations)
                }.launchIn(this)
        }
    }

    /**
     * newMarker is not read here. Rendering is asynchronous on renderScope, so a render can be
     * dropped by onCameraIdle's cancel; without a map, zoom is 0f and bounds null.
     */
    fun bikeMarkerUpdater(
        marker: Marker,
        item: BikeShareVehicle,
        location: LatLng,
        selected: Boolean,
        newMarker: Boolean
    ) {
        renderScope.launch {
            val activity = this@BikeShareMapOverlay.activity ?: return@launch

            val info = MapInfo(
                bounds = map?.visibleBounds(),
                zoom = map?.cameraPosition?.zoom ?: 0f,
                item = item,
                selected = selected
            )

            renderer.renderVehicleMarker(
                activity,
                marker,
                info,
                schemeBrands[item.links.scheme.name] ?: Colours()
            )
            // Title is the scheme name and vehicle type name joined by a space.
            marker.title = "${item.links.scheme.name} ${item.links.vehicletype.name}"
            marker.position = location
            // A selected bike sits above others at 100f; otherwise it returns to the overlay's
            // zIndex.
            marker.zIndex = if (selected) 100f else zIndex
        }
    }

    /**
     * The previous marker may hold either kind, since both adapters share selection through the
     * tags, so the tag's type picks which updater redraws it unselected.
     */
    fun bikeMarkerSelected(
        previousMarker: Marker?,
        newMarker: Marker?,
        nextItem: BikeShareVehicle?
    ) {
        if (activity == null) return

        previousMarker?.apply {
            (this.tag as? BikeShareVehicle)?.run {
                bikeMarkerUpdater(
                    previousMarker,
                    this,
                    this.location.getLatLng(),
                    selected = false,
                    newMarker = false
                )
            }

            (this.tag as? BikeShareStation)?.run {
                stationMarkerUpdater(
                    previousMarker,
                    this,
                    this.location.getLatLng(),
                    selected = false,
                    newMarker = false
                )
            }
        }

        // A marker is highlighted only when both the marker and its item are given; a null pair
        // just clears the previous selection.
        if (newMarker != null && nextItem != null) {
            bikeMarkerUpdater(
                newMarker,
                nextItem,
                nextItem.location.getLatLng(),
                selected = true,
                newMarker = false
            )
        }
    }

    /**
     * Unlike the bike updater this never sets zIndex; stationMarkerSelected handles raising and
     * lowering it.
     */
    fun stationMarkerUpdater(
        marker: Marker,
        item: BikeShareStation,
        location: LatLng,
        selected: Boolean,
        newMarker: Boolean
    ) {
        renderScope.launch {
            val activity = this@BikeShareMapOverlay.activity ?: return@launch

            val info = MapInfo(
                bounds = map?.visibleBounds(),
                zoom = map?.cameraPosition?.zoom ?: 0f,
                selected = selected,
                item = item
            )

            renderer.renderStationMarker(
                activity,
                marker,
                info,
                schemeBrands[item.links.scheme.name] ?: Colours()
            )
            // Title is scheme name and station name, then the localized availability string
            // formatted with item.available.
            marker.title =
                "${item.links.scheme.name} ${item.name}. " + str(R.string.bikeshare_available_accessibility, item.available)
            marker.position = location
        }
    }

    fun stationMarkerSelected(
        previousMarker: Marker?,
        newMarker: Marker?,
        nextItem: BikeShareStation?
    ) {
        if (activity == null) return
        previousMarker?.apply {
            (this.tag as? BikeShareStation)?.run {
                stationMarkerUpdater(
                    previousMarker,
                    this,
                    this.location.getLatLng(),
                    selected = false,
                    newMarker = false
                )
            }

            (this.tag as? BikeShareVehicle)?.run {
                bikeMarkerUpdater(
                    previousMarker,
                    this,
                    this.location.getLatLng(),
                    selected = false,
                    newMarker = false
                )
            }

            // Reset here because stationMarkerUpdater leaves zIndex unchanged; this runs whichever
            // kind the previous marker was.
            this.zIndex = this@BikeShareMapOverlay.zIndex
        }

        newMarker?.run {
            nextItem?.run {
                stationMarkerUpdater(
                    newMarker,
                    nextItem,
                    nextItem.location.getLatLng(),
                    selected = true,
                    newMarker = false
                )
            }
            // Raised even when nextItem is null, as long as a marker was given.
            newMarker.zIndex = 100f
        }
    }

    /**
     * Both adapters receive the same camera state so their marker visibility stays in step.
     */
    override fun onCameraMove(viewport: LatLngBounds, zoom: Float, bearing: Float) {
        bikeAdapter.onCameraMove(viewport, zoom, bearing)
        stationAdapter.onCameraMove(viewport, zoom, bearing)
    }

    override fun onCameraIdle(viewport: LatLngBounds, zoom: Float, bearing: Float) {
        bikeAdapter.onCameraIdle(viewport, zoom, bearing)
        stationAdapter.onCameraIdle(viewport, zoom, bearing)
        // Below MIN_ZOOM the adapters hide markers (the same minimum), so pending renders are
        // dropped.
        if (zoom < MIN_ZOOM) renderScope.coroutineContext.cancelChildren()
    }

    /**
     * Stations are checked before bikes; a click matching neither deselects both and returns null.
     */
    override fun onMarkerClick(marker: Marker?): Marker? {
        var found = stationAdapter.markerClick(marker)

        if (found == null) {
            found = bikeAdapter.markerClick(marker)

            if (found == null) {
                stationAdapter.deselectMarker()
                bikeAdapter.deselectMarker()
            }
        }

        if (found == null || activity == null) return found

        activity!!.supportFragmentManager.run {
            // After state is saved or the manager is destroyed no transaction is attempted, but
            // the found marker is still returned.
            if (isStateSaved || isDestroyed) return found

            var fragment = findFragmentById(R.id.bottom_sheet)
            val map = map ?: return found

            // An existing window is handed the current map and infoWindow before being reused or
            // replaced; infoWindow must be non-null here.
            if (fragment is ModalWindowFragment) {
                fragment.map = map
                fragment.bottomSheet = infoWindow!!
            }

            if (found.tag is BikeShareVehicle) {
                val bike = found.tag as BikeShareVehicle
                // A window of the same kind is reused by swapping its item and calling initialise;
                // otherwise a new window replaces whatever occupies bottom_sheet.
                fragment = if (fragment !is BikeModalWindowFragment) {
                    BikeModalWindowFragment.newInstance(bike, infoWindow!!, map).also { new ->
                        beginTransaction().replace(R.id.bottom_sheet, new).commit()
                    }
                } else {
                    (fragment as BikeModalWindowFragment).also {
                        it.bike = bike
                        it.initialise()
                    }
                }
            } else if (found.tag is BikeShareStation) {
                val station = found.tag as BikeShareStation
                fragment = if (fragment !is StationModalWindowFragment) {
                    StationModalWindowFragment.newInstance(station, infoWindow!!, map).also { new ->
                        beginTransaction().replace(R.id.bottom_sheet, new).commit()
                    }
                } else {
                    (fragment as StationModalWindowFragment).also {
                        it.station = station
                        it.initialise()
                    }
                }
            }

            if (fragment is ModalWindowFragment) {
                // Collapsing the window clears marker selection through onMapClick. Destroying it
                // clears only its own kind's selection: a window of the other kind may replace it.
                fragment.collapsedCallback = { onMapClick(null) }
                val adapter = if (fragment is BikeModalWindowFragment) bikeAdapter else stationAdapter
                fragment.destroyCallback = { adapter.deselectMarker() }
            }
        }

        return found
    }

    /**
     * Any tap off a marker clears both selections and closes an open window.
     */
    override fun onMapClick(latLng: LatLng?) {
        bikeAdapter.deselectMarker()
        stationAdapter.deselectMarker()
        dismissWindow()
    }

    /**
     * Returns true only when the sheet holds a bike or station window, after dismissing it and
     * clearing that kind's selection; any other ModalWindowFragment is dismissed but gives false,
     * as does a null activity.
     */
    private fun dismissWindow(): Boolean {
        activity?.supportFragmentManager?.run {
            val fragment = findFragmentById(R.id.bottom_sheet)

            if (fragment is ModalWindowFragment) {
                fragment.dismiss()
            }

            return when {
                fragment is BikeModalWindowFragment -> {
                    bikeAdapter.deselectMarker()
                    true
                }
                fragment is StationModalWindowFragment -> {
                    stationAdapter.deselectMarker()
                    true
                }
                else -> false
            }
        }
        return false
    }

    companion object {
        /**
         * Shared by the adapters' minimumZoom and onCameraIdle: idling at 13.9 cancels pending
         * renders, while 14 keeps them.
         */
        const val MIN_ZOOM = 14f
    }
}
