/*
 * Shows live vehicle markers for the lines that LinesProvider supplies on a Google Map and lets
 * the user select and follow one vehicle. Enabling sets the running flag and calls
 * refreshOverlays, which draws the line shapes, builds a vehicles query and calls getLineVehicles.
 * getLineVehicles collects the provider's flow while the activity is resumed, merges in the
 * followed vehicle, moves the camera and hands the list to markerAdapter. The adapter calls
 * vehicleMarkerUpdater, which renders each marker in renderScope. Camera idle events refresh after
 * large pans or cancel work when zoomed out, and a marker tap opens a VehicleModalWindowFragment
 * in the bottom sheet.
 */
package com.fensanix.features.explore.ui.overlays

import android.graphics.Point
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.features.network.vehicles.VehicleFeature
import com.fensanix.api.models.MapInfo
import com.fensanix.features.explore.api.provider.LinesProvider
import com.fensanix.features.explore.api.provider.ShapesProvider
import com.fensanix.features.explore.api.provider.VehiclesProvider
import com.fensanix.features.explore.ui.info.VehicleModalWindowFragment
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.isReady
import com.fensanix.mapping.ui.fragment.ModalWindowFragment
import com.fensanix.mapping.ui.overlay.MapOverlay
import com.fensanix.mapping.ui.util.distanceTo
import com.fensanix.mapping.ui.util.getLatLng
import com.fensanix.mapping.ui.util.visibleBounds
import com.fensanix.mapping.ui.util.zoomTo
import com.fensanix.moose.R
import com.fensanix.moose.di.mooseComponent
import com.fensanix.moose.ui.markers.VehicleMarkerRenderer
import com.fensanix.moose.util.MapMarkerAdapter
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlin.math.pow
import kotlin.math.sqrt

open class LiveVehiclesMapOverlay(
    val linesProvider: LinesProvider,
    val vehiclesProvider: VehiclesProvider,
    val shapesProvider: ShapesProvider,
    val markerRenderer: VehicleMarkerRenderer
) : MapOverlay() {
    companion object {
        /**
         * Below this zoom onCameraIdle cancels fetching and rendering; the same value is the
         * adapter's minimum zoom.
         */
        const val MIN_ZOOM = 10f
    }

    /**
     * Set true by enable when lines exist and again on every successful vehicles response; set
     * false by disable and when an enable restarts.
     */
    protected var _isRunning: Boolean = false
    val isRunning: Boolean
        get() = _isRunning
    /**
     * Counts failed responses after the first success and is reset to 0 on each success; the
     * pre-increment means, for example, success, fail, fail, fail gives 1, 2, 3 and the third
     * failure disables tracking.
     */
    internal var exceptionCounter = 0
    /**
     * While true, each successful update re-centres the camera on the selected vehicle.
     */
    protected var followingMarker = false
    /**
     * Kept current by camera callbacks and passed into MapInfo so markers render relative to the
     * map bearing.
     */
    protected var lastBearing = 0f

    // We need a separate scope for rendering so that it can be cancelled independently of the provider updates
    private val renderScope = coroutineScope + Job()
    /**
     * Receives true after enable succeeds and false from disable.
     */
    var toggleCallback: (Boolean) -> Unit = {}

    /**
     * Creates a marker adapter that can display vehicle markers on a map by taking in
     * [VehicleFeature] items and observes on when the item changes. The adapter returns
     * a lat/lng position from [VehicleFeature] location, and a unique ID from [VehicleFeature]
     */
    protected val markerAdapter: MapMarkerAdapter<VehicleFeature> by lazy {
        // The vehicle id from properties.vehicle is the item identifier, which later matches the
        // selected vehicle across updates.
        MapMarkerAdapter(
            coroutineScope,
            ::vehicleMarkerUpdater,
            ::vehicleMarkerSelected,
            { item -> item.location.getLatLng() },
            { item -> item.properties.vehicle },
            VehicleFeature::class.java
        )
    }
    /**
     * True until the first successful response; a failure while it is true disables at once, and
     * disable sets it back to true.
     */
    open var firstCall: Boolean = true
    /**
     * The job collecting vehicles; replaced on each request and cancelled by disable, by a failure
     * that disables, and by zooming out.
     */
    internal var currentJob: Job = Job()
    /**
     * Viewport centre at the last pan-triggered refresh, projected to screen points in
     * onCameraIdle to measure how far the map moved.
     */
    private var lastViewPort: LatLng = LatLng(0.0, 0.0)
    /**
     * The camera is only animated when the followed vehicle's position differs from this value.
     */
    internal var lastTrackedVehicleLocation: LatLng = LatLng(0.0, 0.0)


    /**
     * The [Marker] that is currently registered with the [markerAdapter],
     * this is a shortcut property for the marker adapter's property.
     */
    protected var selectedMarker: Marker?
        get() = markerAdapter.selectedMarker
        set(value) {
            // Once this assignment is made, markerAdapter.selectedMarker already equals value, so
            // markerSelected gets that marker as both its current and new argument, plus the
            // VehicleFeature from its tag or null.
            markerAdapter.selectedMarker = value
            markerAdapter.markerSelected(markerAdapter.selectedMarker, value, value?.tag as? VehicleFeature)
        }

    /**
     * The adapter is connected and given MIN_ZOOM before the lines provider's toggle is routed to
     * enable/disable and loadLines is called with the activity lifecycle.
     */
    override fun connect(map: GoogleMap, activity: AppCompatActivity) {
        super.connect(map, activity)
        markerAdapter.connect(map, activity)
        markerAdapter.minimumZoom = MIN_ZOOM
        // Seeds the bearing so markers drawn before any camera move use the map's current bearing.
        lastBearing = map.cameraPosition.bearing

        linesProvider.toggleCallback = { flag ->
            if(flag) enable() else disable()
        }

        linesProvider.loadLines(activity.lifecycle)
    }


    /**
     * Only the provider is paused; the collecting job is left alone, and flowWithLifecycle stops
     * collection when the activity leaves RESUMED.
     */
    override fun pause() {
        vehiclesProvider.pause()
    }

    /**
     * Restarts the vehicles request after a pause, but only if tracking was on.
     */
    override fun resume() {
        if (isRunning) {
            refreshOverlays()
        }
    }

    /**
     * Back is consumed whenever a vehicle window is in the bottom sheet.
     */
    override fun onBackPressed(): Boolean {
        if (dismissWindow()) {
            return true
        }
        return super.onBackPressed()
    }

    override fun disconnect() {
        super.disconnect()
        vehiclesProvider.clear()
        markerAdapter.disconnect()

    }

    /**
     * If already running, markers, vehicles and shapes are cleared and the flag reset so the
     * overlay starts over. With lines available it records the preference, notifies toggleCallback
     * and refreshes; without them it shows the provider's dialog and stays off.
     */
    fun enable() {
        // Without an attached activity nothing is toggled.
        activity ?: return

        if (isRunning) {
            markerAdapter.clearAll()
            vehiclesProvider.clear()
            this@LiveVehiclesMapOverlay.shapesProvider.clear()
            _isRunning = false
        }


        linesProvider.provideLines()

        if (linesProvider.isNotEmpty()) {
            _isRunning = true

            activity?.mooseComponent()?.mapPreferences()
                ?.isLiveBusesEnabled = true

            toggleCallback(true)

            refreshOverlays()
        } else {
            activity?.let {
                linesProvider.displayDialog(activity = it)
            }

        }
    }

    /**
     * firstCall is reset before the activity check, so it is reset even when detached.
     */
    open fun disable() {
        firstCall = true
        activity ?: return
        vehiclesProvider.clear()

        activity?.mooseComponent()?.mapPreferences()
            ?.isLiveBusesEnabled = false

        _isRunning = false

        // Cancelling stops late responses from setting _isRunning back to true.
        currentJob.cancel()
        vehiclesProvider.clear()
        shapesProvider.clear()
        markerAdapter.clearAll()

        toggleCallback(false)
    }
    /**
     * Checks the current view parameters in the map and adds markers accordingly.
     */
    fun refreshOverlays() {
        val activity = activity ?: return
        val map = map ?: return

        // When off, leftover shapes and markers are removed and no request is made.
        if (!isRunning) {
            shapesProvider.clear()
            markerAdapter.clearAll()
            return
        }



        // The same lines feed both the drawn shapes and the vehicle query.
        val lines = this.linesProvider.provideLines()
        if (this.linesProvider.isNotEmpty()) {
            shapesProvider.items.clear()
            shapesProvider.items.addAll(lines)
            shapesProvider.displayShapes(map, activity)


            // Lines are deduplicated by href and their ids joined; for ids 5 and 7 this gives
            // "network/vehicles?lines[]=5&lines[]=7", and an empty list gives a null ids value, an
            // empty query and "network/vehicles?".
            lines.distinctBy { it.href }
                .takeIf { it.isNotEmpty() }
                ?.joinToString("&lines[]=") { it.id }
                .let { ids ->
                    val linesQuery = if (ids != null) {
                        "lines[]=" + ids }else {""}

                    val vehiclesHref = "network/vehicles?${linesQuery}"

                    // The currently visible bounds are passed as the request viewport.
                    getLineVehicles(vehiclesHref, activity, map.visibleBounds())
                }
        } else {
            // Lines having disappeared turns tracking off and clears the map.
            this.disable()
        }
    }



    /**
     * Requests all vehicles passing along the provided route.
     */
    protected fun getLineVehicles(href: String, activity: AppCompatActivity, viewport: LatLngBounds? = null) {
        // Only one collection runs at a time; the previous one is cancelled before a new one is
        // launched.
        currentJob.cancel()
        // Runs in the activity's lifecycleScope, so it also ends when the activity is destroyed.
        currentJob = activity.lifecycleScope.launch {
            vehiclesProvider
                .provideVehiclesFlow(href, viewport)
                .flowWithLifecycle(activity.lifecycle, Lifecycle.State.RESUMED)
                .onEach { response ->
                    response.onFailure { _ ->
                        if (firstCall || ++exceptionCounter == 3) {
                            disable()
                            currentJob.cancel()
                            (activity as? BaseActivity)?.snackbar?.let {
                                if (firstCall) {
                                    SnackbarUtils.queueSnackbar(
                                        it,
                                        "There was a problem with loading vehicles. Tracking has been turned off.",
                                        SnackbarUtils.Style.Error
                                    )
                                } else {
                                    SnackbarUtils.queueSnackbar(
                                        it,
                                        "There was a problem with loading vehicles. Tracking has been turned off.",
                                        SnackbarUtils.Style.Error
                                    )
                                }
                            }
                        }
                    }
                    response
                        .onSuccess { markers ->
                            firstCall = false
                            exceptionCounter = 0
                            // Responses arriving while the activity is not ready or the map is
                            // gone are dropped.
                            if (!activity.isReady()) return@onEach
                            val map = map ?: return@onEach

                            _isRunning = true

                            // Copied so the followed vehicle can be appended without changing the
                            // response list.
                            val markerList = ArrayList(markers)

                            // If we're currently following a marker, let's go track it
                            val activeSelectedVehicle = selectedMarker?.tag as? VehicleFeature
                            // Finds the loaded item with the selected vehicle's id; it is null
                            // when nothing is selected or the item is no longer loaded.
                            var activeMarkerUpdate = markerAdapter.loadedItems.firstOrNull { activeSelectedVehicle != null && markerAdapter.itemIdentifier(it) == markerAdapter.itemIdentifier(activeSelectedVehicle) }?.let { selectedMarker ->
                                val selectedVehicle = markers.firstOrNull { activeSelectedVehicle != null && markerAdapter.itemIdentifier(it) == markerAdapter.itemIdentifier(activeSelectedVehicle) }

                                // No more active vehicle data, let's see if there is still data for it, otherwise abort
                                if (selectedVehicle == null) {
                                    // The vehicle is missing from the bulk response, so the first
                                    // value of its single-vehicle flow is used instead.
                                    val fineUpdate = vehiclesProvider
                                        .provideVehicleFlow(selectedMarker.properties.vehicle)
                                        .firstOrNull()

                                    // With no data at all, following and selection are cleared,
                                    // and the stale item is returned so only followingMarker
                                    // prevents a camera move.
                                    if (fineUpdate == null) {
                                        followingMarker = false
                                        this@LiveVehiclesMapOverlay.selectedMarker = null
                                        markerAdapter.deselectMarker(this@LiveVehiclesMapOverlay.selectedMarker)
                                        return@let selectedMarker
                                    }

                                    // Fields absent from the single-vehicle update keep their
                                    // previous values.
                                    selectedMarker.location = fineUpdate.location ?: selectedMarker.location
                                    selectedMarker.properties.bearing =
                                        fineUpdate.bearing ?: selectedMarker.properties.bearing

                                    // Appended so the followed marker stays on the map although
                                    // the bulk response lacked it.
                                    markerList.add(selectedMarker)
                                }

                                // Throws if the activity layout has no bottom_sheet view.
                                val bottomSheetView = activity.findViewById<View>(R.id.bottom_sheet)!!
                                val bottomSheet = BottomSheetBehavior.from(bottomSheetView)
                                // A hidden or collapsed sheet means the user is no longer viewing
                                // the vehicle, so following stops.
                                if (bottomSheet.state == BottomSheetBehavior.STATE_HIDDEN || bottomSheet.state == BottomSheetBehavior.STATE_COLLAPSED)
                                {
                                    followingMarker = false

                                }
                                // Prefers the fresh data from the bulk response, otherwise the
                                // patched loaded item.
                                selectedVehicle ?: selectedMarker
                            }





                            val newLatLng = activeMarkerUpdate
                                ?.location
                                ?.getLatLng()

                            // Following zooms in to at least 15; a camera at 12 goes to 15 and one
                            // at 17 stays at 17.
                            val zoom = map.cameraPosition.zoom.coerceAtLeast(15f)
                            // The camera only animates when the followed vehicle actually moved.
                            if (followingMarker && newLatLng != null && newLatLng.distanceTo(lastTrackedVehicleLocation) > 0) {
                                lastTrackedVehicleLocation = newLatLng
                                map.zoomTo(newLatLng, zoom, true)
                            }else if (newLatLng == null){
                                followingMarker = false
                            }




                            // distinctBy keeps the first entry per vehicle id, so the appended
                            // vehicle is dropped when the bulk response already contains it.
                            markerAdapter.updateItemSet(markerList.distinctBy { it.properties.vehicle })

                        }
                }
                .launchIn(this)
        }
    }

    /**
     * Performs an action on the provided marker and item when it is displayed on the map.
     */
    fun vehicleMarkerUpdater(marker: Marker, item: VehicleFeature, location: LatLng, selected: Boolean, newMarker: Boolean) {
        // Rendering runs in renderScope so onCameraIdle can cancel pending renders without
        // touching the fetch job.
        renderScope.launch {
            activity ?: return@launch
            marker.setAnchor(0.5f, 0.5f)
            marker.position = location
            // Selected markers draw at z-index 100, above the overlay's own z-index.
            marker.zIndex = when {
                selected -> 100f
                else -> this@LiveVehiclesMapOverlay.zIndex
            }

            // Zoom falls back to 0 when the map is detached.
            val info = MapInfo(
                lastBearing,
                map?.cameraPosition?.zoom ?: 0f,
                map?.visibleBounds(),
                item,
                selected,
                false
            )

            // activity is read again here, after the check at the start of the coroutine.
            markerRenderer.renderMarker(activity!!, marker, info)

        }
    }

    /**
     * Called whenever an item is selected on the map.
     */
    fun vehicleMarkerSelected(current: Marker?, marker: Marker?, newItem: VehicleFeature?) {
    }

    /* MAP INTERFACE */
    override fun onCameraMove(viewport: LatLngBounds, zoom: Float, bearing: Float) {

        lastBearing = bearing
    }

    /**
     * The adapter sees the idle viewport first, then the selected marker's info window is shown
     * again.
     */
    override fun onCameraIdle(viewport: LatLngBounds, zoom: Float, bearing: Float) {
        lastBearing = bearing
        markerAdapter.onCameraIdle(viewport, zoom, bearing)
        val selected = selectedMarker
        selected?.showInfoWindow()

        // Without a projection the old point is (-Int.MAX_VALUE, -Int.MAX_VALUE) and the new one
        // (0, 0), which gives a distance far above 300.
        val oldViewport = map?.projection?.toScreenLocation(lastViewPort) ?: Point(-Int.MAX_VALUE, -Int.MAX_VALUE)
        val newViewport = map?.projection?.toScreenLocation(viewport.center) ?: Point(0,0)
        // Straight-line distance in screen pixels; moving 180 across and 240 down gives exactly
        // 300, which does not trigger a refresh.
        val mapMoved = sqrt(((newViewport.x - oldViewport.x).toDouble()).pow(2.0) + ((newViewport.y - oldViewport.y).toDouble()).pow(2.0))


        when {
            // Zoomed out, pending renders and the fetch job are cancelled; no refresh follows
            // until the user zooms back in and pans more than 300 pixels.
            zoom < MIN_ZOOM -> {
                // When too far away from an area, prevent vehicle tracking from occurring.
                renderScope.coroutineContext.cancelChildren()
                currentJob.cancel()
            }
            // Only pans of more than 300 pixels update the stored centre and refresh, so small
            // moves reuse the current request.
            mapMoved > 300 -> {
                lastViewPort = viewport.center
                refreshOverlays()
            }
        }
    }

    /**
     * Tapping the already-selected marker only resumes following. Any other tap clears the
     * selection, lets the adapter choose the marker to select, follows it, zooms in and opens its
     * window after the animation.
     */
    override fun onMarkerClick(marker: Marker?): Marker? {
        if (selectedMarker == marker) {
            this.followingMarker = true

            return marker
        } else {
            selectedMarker = null
            this.followingMarker = false
        }

        return markerAdapter.markerClick(marker, false)?.also { removedMarker ->
            selectedMarker = removedMarker

            this.followingMarker = true


            map?.let { map ->
                activity?.let { activity ->

                    removedMarker.zIndex = 100f

                    // Zoom is raised to at least 17; 14 becomes 17 and 18 stays 18.
                    val zoom = if (map.cameraPosition.zoom < 17) 17f else map.cameraPosition.zoom
                    map.zoomTo(removedMarker.position, zoom, true, object : GoogleMap.CancelableCallback {
                        override fun onCancel() {
                        }

                        // The provider is notified and the window shown only after the zoom
                        // animation finishes, not when it is cancelled.
                        override fun onFinish() {

                            if (removedMarker.tag is VehicleFeature) {
                                val vehicle = removedMarker.tag as VehicleFeature

                                vehiclesProvider.vehicleMarkerTapped(vehicle, map, activity)

                                val fm = activity.supportFragmentManager
                                // Fragment transactions are skipped when state is saved or the
                                // manager is destroyed, because commit would throw.
                                if (!fm.isStateSaved && !fm.isDestroyed) {
                                    var fragment = fm.findFragmentById(R.id.bottom_sheet)

                                    val bottomSheetView = activity.findViewById<View>(R.id.bottom_sheet)
                                    bottomSheetView.visibility = View.VISIBLE

                                    if (fragment is VehicleModalWindowFragment) {
                                        // An existing vehicle window with an initialised view is
                                        // reused and reconfigured; otherwise a new one replaces
                                        // it.
                                        if(fragment.isViewInitialised){
                                            fragment.vehicleId = vehicle.properties.vehicle
                                            fragment.setMap(map)
                                            fragment.setBottomSheet(infoWindow!!)
                                            fragment.selectedMarker = selectedMarker
                                            fragment.initialise()
                                        }else{
                                            fragment = VehicleModalWindowFragment.newInstance(vehicle, infoWindow!!,
                                                map,
                                                selectedMarker
                                            )
                                            fm.beginTransaction()
                                                .replace(R.id.bottom_sheet, fragment).commit()
                                        }
                                    } else {
                                        // A different modal window is dismissed before the vehicle
                                        // window replaces it.
                                        val modalWindowFragment = fragment as? ModalWindowFragment
                                        modalWindowFragment?.dismiss()

                                        fragment = VehicleModalWindowFragment.newInstance(vehicle, infoWindow!!,
                                            map,
                                            selectedMarker
                                        )

                                        fm.beginTransaction()
                                            .replace(R.id.bottom_sheet, fragment).commit()
                                    }


                                    // Closing the window stops following, deselects the marker and
                                    // tells the provider the vehicle was dismissed.
                                    if (fragment is ModalWindowFragment) {
                                        fragment.setDestroyCallback {
                                            followingMarker = false
                                            markerAdapter.deselectMarker()
                                            vehiclesProvider.vehicleMarkerDismissed(map, activity)
                                        }
                                    }
                                }


                            }



                        }
                    })

                }
            }
        }
    }

    /**
     * Any tap on empty map stops following, deselects and notifies the provider.
     */
    override fun onMapClick(latLng: LatLng?) {
        this.followingMarker = false
        markerAdapter.deselectMarker(selectedMarker)

        map?.let { map ->
            activity?.let { activity ->
                vehiclesProvider.vehicleMarkerDismissed(map, activity)
            }
        }
    }

    /* FOR BOTTOM SHEET */
    fun dismissWindow(): Boolean {
        // Returns true whenever a vehicle window is in the bottom sheet. If the fragment does not
        // handle back itself, the selection is cleared and the window dismissed.
        activity?.let { activity ->
            val fm = activity.supportFragmentManager
            var fragment = fm.findFragmentById(R.id.bottom_sheet)
            if (fragment is VehicleModalWindowFragment) {
                if (!fragment.onBackPressed()) {
                    followingMarker = false
                    markerAdapter.deselectMarker(selectedMarker)
                    map?.let { vehiclesProvider.vehicleMarkerDismissed(it, activity) }
                    fragment.dismiss()
                }

                return true
            }
        }

        return false
    }

}
