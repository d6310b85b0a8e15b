/*
 * Shows one stop and the buses serving it on a Google map, extending the live vehicle overlay with
 * a single stop marker and its info window. Setting stop asks the inherited getLineVehicles for
 * that stop's vehicles and places its marker; setting shapes replaces the shapes provider's items
 * and draws them. Map and marker clicks flip stopMarkerSelected, repaint the marker in a coroutine
 * on the activity's lifecycle scope, and show or hide the info window before deferring to the
 * parent. connect must run first, because the setters and addStopMarker return early while
 * activity or map is null.
 */
package com.fensanix.features.livebuses.ui.view.overlays

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.api.models.MapInfo
import com.fensanix.core.data.preferences.FavouritesPreference
import com.fensanix.features.explore.api.provider.LinesProvider
import com.fensanix.features.explore.api.provider.ShapesProvider
import com.fensanix.features.explore.api.provider.VehiclesProvider
import com.fensanix.features.explore.ui.overlays.LiveVehiclesMapOverlay
import com.fensanix.framework.di.FeatureScope
import com.fensanix.mapping.ui.util.asLatLng
import com.fensanix.mapping.ui.util.zoomTo
import com.fensanix.moose.R
import com.fensanix.moose.ui.markers.StopMarkerRenderer
import com.fensanix.moose.ui.markers.VehicleMarkerRenderer
import com.fensanix.moose.util.BitmapDescriptorUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import javax.inject.Inject
import kotlinx.coroutines.launch

@FeatureScope
class StopBusesMapOverlay @Inject constructor(
    val stopMarkerRenderer: StopMarkerRenderer,
    val favouritesPreferences: FavouritesPreference,
    linesProvider: LinesProvider,
    vehiclesProvider: VehiclesProvider,
    shapesProvider: ShapesProvider,
    markerRenderer: VehicleMarkerRenderer
) : LiveVehiclesMapOverlay(
    linesProvider,
    vehiclesProvider,
    shapesProvider,
    markerRenderer
), GoogleMap.InfoWindowAdapter {
    private var mapBearing = 0f

    /**
     * When activity or map is null the assignment is dropped and the old value stays; a non-null
     * value replaces every item in the shapes provider rather than adding to it.
     */
    var shapes: String? = null
        set(value) {
            activity ?: return
            map ?: return
            field = value
            if (value != null) {
                shapesProvider.items.clear()
                shapesProvider.items.add(shapes!!)
                shapesProvider.displayShapes(map!!, activity!!)
            }
        }

    /**
     * Without an activity the assignment is dropped; assigning null clears the field but leaves
     * the current marker and vehicles on the map.
     */
    var stop: Stop? = null
        set(value) {
            activity ?: return
            field = value
            if (value != null) {
                // Vehicles are requested only when the stop carries a vehicles link; the marker is
                // added in either case.
                value.links.vehicles?.href?.let { getLineVehicles(it, activity!!, null) }
                addStopMarker(value)
            }
        }

    private var stopMarker: Marker? = null
    /**
     * Drives both the selected look passed to the renderer and the z-index set in paintStopMarker.
     */
    private var stopMarkerSelected = false

    override fun connect(map: GoogleMap, activity: AppCompatActivity) {
        super.connect(map, activity)
        map.setInfoWindowAdapter(this)

    }

    private fun addStopMarker(stop: Stop) {
        map ?: return
        activity ?: return

        // A newly placed stop starts selected, matching the info window opened just below.
        stopMarkerSelected = true
        // The previous marker is removed first, so only one stop marker is on the map at a time.
        stopMarker?.remove()
        stopMarker = map!!.addMarker(
            MarkerOptions().position(stop.location!!.coordinates.asLatLng())
                .icon(BitmapDescriptorUtils.empty)
                .anchor(.3f, .9f)
                .infoWindowAnchor(.5f, 0f)
        )
        stopMarker!!.tag = stop
        stopMarker!!.showInfoWindow()

        // The marker is added with an empty icon and gets its real icon only once this coroutine
        // runs, with isNew set for this first render.
        activity!!.lifecycleScope.launch {
            stopMarker ?: return@launch

            stopMarkerRenderer.renderMarker(
                marker = this@StopBusesMapOverlay.stopMarker!!,
                info = MapInfo(
                    bearing = mapBearing,
                    isNew = true,
                    item = stop,
                    selected = stopMarkerSelected,
                    favourite = favouritesPreferences.isFavourite(stop.href)
                )
            )
        }

        // Uses the same zoom level of 14 as a click on the stop marker.
        map!!.zoomTo(stopMarker!!.position, 14f)
    }

    /**
     * Rebuilds the MapInfo from the Stop stored in the marker tag; a deselected marker falls back
     * to the inherited zIndex.
     */
    private fun paintStopMarker() {
        activity?.lifecycleScope?.launch {
            stopMarker?.let { marker ->
                (marker.tag as? Stop)?.let { stop ->
                    stopMarkerRenderer.renderMarker(
                        marker = this@StopBusesMapOverlay.stopMarker!!,
                        info = MapInfo(
                            bearing = mapBearing,
                            item = stop,
                            selected = stopMarkerSelected,
                            favourite = favouritesPreferences.isFavourite(stop.href)
                        )
                    )
                    // A selected stop marker is drawn above the other markers
                    marker.zIndex =
                        if (stopMarkerSelected) 99f else zIndex
                }
            }
        }
    }

    /**
     * Any click on the map deselects the stop marker before the parent handles the click.
     */
    override fun onMapClick(latLng: LatLng?) {
        stopMarker?.let {
            stopMarkerSelected = false
            paintStopMarker()
            it.hideInfoWindow()
        }
        super.onMapClick(latLng)
    }

    /**
     * A click on the stop marker selects it, zooms to it and returns it without calling the
     * parent; a click on any other marker deselects the stop first and then defers to the parent.
     */
    override fun onMarkerClick(marker: Marker?): Marker? {
        if (marker == stopMarker) {
            stopMarker?.let {
                stopMarkerSelected = true
                paintStopMarker()
                map?.run {
                    zoomTo(it.position, 14f)
                }
                it.showInfoWindow()
                return it
            }
        }
        stopMarker?.let {
            stopMarkerSelected = false
            paintStopMarker()
            it.hideInfoWindow()
        }
        return super.onMarkerClick(marker)
    }

    /**
     * Returning null keeps the default window frame, so getInfoContents supplies only its body.
     */
    override fun getInfoWindow(marker: Marker): View? {
        return null
    }

    /**
     * Only the stop marker gets custom contents, an inflated layout showing the stop's commonName;
     * other markers get null and so the default contents.
     */
    override fun getInfoContents(marker: Marker): View? {
        if (marker == stopMarker) {
            (marker.tag as? Stop)?.let { stop ->
                activity?.run {
                    val infoView =
                        View.inflate(this, R.layout.journey_marker_info_stop, null)
                    infoView.findViewById<TextView>(R.id.stop_name).text = stop.commonName
                    return infoView
                }
            }
        }
        return null
    }

    override fun disable() {

    }
}
