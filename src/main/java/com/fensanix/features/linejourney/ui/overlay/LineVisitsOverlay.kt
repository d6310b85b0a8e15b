/*
 * Puts one marker on the map for each stop visit of a line journey, highlights the selected visit
 * with its info window and a zoom, and passes marker taps to a callback. loadVisits stores the
 * journey, start stop and callback, moves the selection, and on its first call builds the markers,
 * each tagged with its visit, and installs an info window adapter that shows the stop name. Marker
 * icons are set in a coroutine on the activity's lifecycle scope: the start stop uses the stop
 * marker renderer, other stops a journey icon in the line colour.
 */
package com.fensanix.features.linejourney.ui.overlay

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.models.MapInfo
import com.fensanix.core.data.preferences.FavouritesPreference
import com.fensanix.features.linejourney.ui.viewmodel.LineJourney
import com.fensanix.features.linejourney.ui.viewmodel.LineStopVisit
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.adjustForLuminance
import com.fensanix.framework.util.getBackgroundOrDefault
import com.fensanix.mapping.ui.overlay.MapOverlay
import com.fensanix.mapping.ui.util.zoomTo
import com.fensanix.moose.databinding.JourneyMarkerInfoStopBinding
import com.fensanix.moose.ui.markers.StopMarkerRenderer
import com.fensanix.moose.util.BitmapDescriptorUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Map overlay showing the stops visited along a line journey, with the start stop
 * and the selected visit highlighted.
 */
@FeatureScope
class LineVisitsOverlay @Inject constructor(
    var stopMarkerRenderer: StopMarkerRenderer,
    var favouritesPreferences: FavouritesPreference,
) : MapOverlay() {

    private var journey: LineJourney? = null
    private var startStop: String? = null
    /**
     * Stop href of the highlighted visit; setSelectedVisit uses the old value to find the visit
     * whose icon must be reset.
     */
    private var selectedVisit: String? = null

    private val stopMarkers = mutableListOf<Marker>()
    private var selectedMarker: Marker? = null
    /**
     * Nothing in this class sets it back to false, so markers and the adapter are built once per
     * instance.
     */
    private var loaded: Boolean = false

    private var onVisitSelected: (LineStopVisit) -> Unit = {}

    fun loadVisits(
        journey: LineJourney,
        start: String?,
        selectedHref: String?,
        onVisitSelected: (LineStopVisit) -> Unit = {},
    ) {
        // Without a map nothing is stored, not even the callback.
        val m = map ?: return
        this.onVisitSelected = onVisitSelected
        this.journey = journey
        this.startStop = start
        // On the first call no markers exist yet, so this only records the href and the loop below
        // highlights it; on later calls it moves the highlight between the existing markers.
        setSelectedVisit(selectedHref)

        if (!loaded) {
            loaded = true

            // Takes every marker off the map and, as the lambda always returns true, empties the
            // list.
            stopMarkers.removeAll {
                it.remove()
                true
            }

            journey.stopVisits.forEach { visit ->
                val isSelected = selectedHref == visit.stop.href

                // Starts with an empty icon because the real one is set later in a coroutine; the
                // info window is anchored at the icon's top centre.
                m.addMarker(
                    MarkerOptions()
                        .position(visit.location)
                        .icon(BitmapDescriptorUtils.empty)
                        .infoWindowAnchor(0.5f, 0f)
                )!!.also {
                    // The tag holds the visit, which the info window adapter, setSelectedVisit and
                    // onMarkerClick all read back.
                    it.tag = visit
                    stopMarkers.add(it)

                    setStopVisitMarkerIcon(it, visit, isSelected)

                    if (isSelected) {
                        it.showInfoWindow()
                        selectedMarker = it
                        m.zoomTo(it.position, 15f)
                    }
                }
            }

            m.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
                override fun getInfoWindow(marker: Marker): View? {
                    // Returning null keeps the map's default window frame, and the map then asks
                    // getInfoContents for the inner view.
                    return null
                }

                override fun getInfoContents(marker: Marker): View? {
                    val a = activity ?: return null

                    return when {
                        // Only markers made by this overlay get contents; any other marker gets
                        // null.
                        stopMarkers.contains(marker) -> {
                            JourneyMarkerInfoStopBinding.inflate(a.layoutInflater)
                                .apply {
                                    (marker.tag as? LineStopVisit)?.let {
                                        stopName.text = it.stop.commonName
                                    }
                                }.root
                        }

                        else -> null
                    }
                }

            })
        }
    }

    /**
     * For example, moving from stop A to stop B resets A's icon, hides its window, then gives B's
     * marker the selected icon, opens its window and zooms to 15.
     */
    private fun setSelectedVisit(value: String?) {
        // Unselect previous.
        selectedMarker?.also { m ->
            journey?.stopVisits?.firstOrNull { it.stop.href == selectedVisit }?.also {
                setStopVisitMarkerIcon(m, it, false)
                m.hideInfoWindow()
                selectedMarker = null
            }
        }

        // Must follow the unselect step, which looks up the old visit by the previous href.
        selectedVisit = value

        // Select new.
        stopMarkers.firstOrNull { it.tag.run { this as? LineStopVisit }?.stop?.href == value }?.also { m ->
            setStopVisitMarkerIcon(m, m.tag as LineStopVisit, true)
            m.showInfoWindow()
            selectedMarker = m
            // The map may be null here, so the zoom is skipped rather than failing.
            map?.zoomTo(m.position, 15f)
        }
    }

    /**
     * Returns without changes when there is no activity or journey; the icon changes only when the
     * coroutine runs.
     */
    private fun setStopVisitMarkerIcon(marker: Marker, visit: LineStopVisit, selected: Boolean) {
        val scope = activity?.lifecycleScope ?: return
        val j = journey ?: return
        scope.launch {
            // Throws if the activity is gone by the time the coroutine runs.
            val a = requireNotNull(activity)
            val lineColours = adjustForLuminance(j.lineColours.getBackgroundOrDefault(a), a)
            val start = visit.stop.href == startStop
            visit.stop.also { stop ->
                when (start) {
                    true -> {
                        // The start stop's icon is anchored at bottom centre, so its base sits on
                        // the stop.
                        marker.setAnchor(0.5f, 1f)

                        stopMarkerRenderer.renderMarker(
                            marker, MapInfo(
                                item = stop,
                                selected = selected,
                                favourite = favouritesPreferences.isFavourite(visit.stop.href),
                                itemBearing = stop.bearing
                            )
                        )
                    }

                    else -> {
                        // Other stops are centred on their position.
                        marker.setAnchor(0.5f, 0.5f)
                        marker.setIcon(BitmapDescriptorUtils.createJourneyPlanIcon(a, selected, lineColours))
                    }
                }
            }
        }

    }

    /**
     * Calls the callback and returns the marker only for markers tagged with a visit, otherwise
     * null; the selection is not changed here.
     */
    override fun onMarkerClick(marker: Marker?): Marker? {
        return (marker?.tag as? LineStopVisit)?.let {
            onVisitSelected(it)
            marker
        }
    }
}
