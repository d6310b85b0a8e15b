/*
 * Draws a journey plan on a Google Map: one marker for each step that has a point, and one
 * polyline for each Walk or StopBoard step's path. The camera is then framed on the step at index
 * `current`. Replacing the steps or setting `current` triggers a redraw in the coroutine scope,
 * which does nothing until connect has supplied a map and an activity. A MapMarkerAdapter keyed by
 * StepWrapper handles marker icons, selection and camera-driven refresh. Taps on markers or lines
 * report the step and its index through onStepSelected, and the `polylines` map links each drawn
 * line back to its step.
 */
package com.fensanix.features.journeyplanner.ui.view.overlays

import androidx.appcompat.app.AppCompatActivity
import com.fensanix.features.journeyplanner.api.PlanStep
import com.fensanix.features.journeyplanner.api.PlanStep.Destination
import com.fensanix.features.journeyplanner.api.PlanStep.LeaveAt
import com.fensanix.features.journeyplanner.api.PlanStep.StopBoard
import com.fensanix.features.journeyplanner.api.PlanStep.StopGetOff
import com.fensanix.features.journeyplanner.api.PlanStep.Walk
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.adjustForLuminance
import com.fensanix.framework.util.getBackgroundOrDefault
import com.fensanix.framework.util.resolveColor
import com.fensanix.mapping.ui.overlay.MapOverlay
import com.fensanix.mapping.ui.util.asLatLng
import com.fensanix.moose.R
import com.fensanix.moose.util.BitmapDescriptorUtils
import com.fensanix.moose.util.MapMarkerAdapter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.launch

@FeatureScope
class JourneyPlanMapOverlay @Inject constructor() : MapOverlay() {
    /**
     * Indexes into this list are what `current`, `polylines` and onStepSelected use; lookups go
     * through indexOf, so equal duplicate steps all resolve to the first one's index.
     */
    val steps = arrayListOf<PlanStep>()

    /**
     * Item type for the marker adapter, which receives the step's point and its string form from
     * the lambdas below.
     */
    data class StepWrapper(val step: PlanStep)

    var onStepSelected: (PlanStep, Int) -> Unit = { _, _ -> }

    /**
     * Maps each drawn line to its step's index so onLineClick can find the step; it is cleared and
     * refilled on every render.
     */
    private val polylines = hashMapOf<Polyline, Int>()
    private val markerAdapter by lazy {
        MapMarkerAdapter<StepWrapper>(
            coroutineScope,
            ::stepMarkerUpdater,
            ::stepMarkerSelected,
            { it.step.point },
            { it.step.point.toString() },
            StepWrapper::class.java
        )
    }

    /**
     * Every assignment redraws, even one that repeats the current value.
     */
    var current: Int = 0
        set(value) {
            field = value
            render()
        }
    /**
     * Bearing at the last marker refresh, compared against in onCameraMove.
     */
    private var lastBearing: Float = 0f

    override fun connect(map: GoogleMap, activity: AppCompatActivity) {
        super.connect(map, activity)
        markerAdapter.connect(map, activity)
        markerAdapter.renderAll = true
        // Seeds the comparison with the bearing at connect time, so the first camera move is
        // measured from there.
        lastBearing = map.cameraPosition.bearing
        render()
    }

    override fun disconnect() {
        super.disconnect()
        markerAdapter.disconnect()
    }

    fun setPlanSteps(steps: List<PlanStep>) {
        this.steps.clear()
        this.steps.addAll(steps)
        // Selects the first step; the `current` setter then renders.
        current = 0
    }

    private fun render() {
        coroutineScope.launch {
            // If either is missing, the coroutine ends without drawing anything.
            val activity = this@JourneyPlanMapOverlay.activity ?: return@launch
            val map = this@JourneyPlanMapOverlay.map ?: return@launch
            // Points of the current step, used to frame the camera
            val points = arrayListOf<LatLng>()

            markerAdapter.updateItemSet(
                steps.filter { it.point != null }.map {
                    // The index comes from the full list, not the filtered one; for example, with
                    // `current` = 2 and steps[2] having a point, that point goes into `points`.
                    val current = steps.indexOf(it) == current
                    if (current) {
                        points.add(it.point!!)
                    }

                    StepWrapper(it)
                }
            )

            // Old lines are removed before new ones are added, so repeated renders do not stack
            // lines on the map.
            polylines.forEach { (polyline, _) -> polyline.remove() }
            polylines.clear()

            // LeaveAt and Destination never get a line, and any other type apart from Walk and
            // StopBoard maps to null and is dropped by mapNotNull.
            polylines.putAll(steps.filter { it !is LeaveAt && it !is Destination }.mapNotNull {
                val lineOptions = PolylineOptions()
                val index = steps.indexOf(it)
                val polyline = when (it) {
                    is Walk -> {
                        // Walk lines use the tertiary text colour unless this is the current step,
                        // which switches to the accent colour and adds its path to the camera
                        // points.
                        lineOptions.color(resolveColor(R.attr.text_base1_tertiary, activity))
                        val current = this@JourneyPlanMapOverlay.current == index
                        if (current) {
                            lineOptions.color(resolveColor(R.attr.accent_primary, activity))
                            it.path.forEach {
                                points.add(it.asLatLng())
                            }
                        }
                        it.path.forEach {
                            lineOptions.add(it.asLatLng())
                        }
                        // Walk lines are clickable and StopBoard lines are not.
                        lineOptions.clickable(true)
                        map.addPolyline(lineOptions) to index
                    }
                    is StopBoard -> {
                        lineOptions.color(
                            it.line.colors.getBackgroundOrDefault(activity).adjustForLuminance(activity)
                        )
                        val current = this@JourneyPlanMapOverlay.current == index
                        if (current) {
                            it.path.forEach {
                                points.add(it.asLatLng())
                            }
                        }
                        it.path.forEach {
                            lineOptions.add(it.asLatLng())
                        }
                        lineOptions.clickable(false)
                        map.addPolyline(lineOptions) to index
                    }
                    else -> null
                }
                polyline
            })

            // With no points the camera stays put; a single point, such as a marker-only step, is
            // centred at zoom 16; otherwise the bounds of all points are fitted with 100 px
            // padding.
            when {
                points.isEmpty() -> return@launch
                points.size == 1 -> map.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        points.first(), 16f
                    )
                )
                else -> {
                    val boundsBuilder = LatLngBounds.builder()
                    points.forEach { boundsBuilder.include(it) }
                    map.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 100))
                }
            }
        }
    }

    fun stepMarkerUpdater(
        marker: Marker,
        item: StepWrapper,
        location: LatLng,
        selected: Boolean,
        newMarker: Boolean
    ) {
        coroutineScope.launch {
            val context = activity ?: return@launch
            // Only the current step gets the highlighted icon.
            val currentItem = steps.indexOf(item.step) == current
            val color = when (val step = item.step) {
                is StopBoard -> step.line.colors.getBackgroundOrDefault(context)
                is StopGetOff -> step.line.colors.getBackgroundOrDefault(context)
                else -> resolveColor(R.attr.text_base1_primary, context)
            }.adjustForLuminance(context)
            // Centre anchor so the middle of the icon sits on the step's point.
            marker.setAnchor(0.5f, 0.5f)
            marker.position = location
            marker.setIcon(BitmapDescriptorUtils.createJourneyPlanIcon(context, currentItem, color))
        }
    }

    fun stepMarkerSelected(current: Marker?, marker: Marker?, newItem: StepWrapper?) {
        // A null item means nothing was selected, so nothing is reported.
        newItem ?: return

        onStepSelected(newItem.step, steps.indexOf(newItem.step))
    }

    override fun onMarkerClick(marker: Marker?): Marker? {
        // The adapter returns the newly selected marker, or null, in which case the stored
        // selection is cleared.
        val selection = markerAdapter.markerClick(marker)
        if (selection == null) {
            markerAdapter.deselectMarker(selectedMarker)
        } else {
            selectedMarker = selection
        }
        return selection
    }

    override fun onCameraIdle(viewport: LatLngBounds, zoom: Float, bearing: Float) {
        markerAdapter.onCameraIdle(viewport, zoom, bearing)
    }

    override fun onCameraMove(viewport: LatLngBounds, zoom: Float, bearing: Float) {
        // Only refresh markers once the bearing has changed noticeably
        if (abs(lastBearing - bearing) >= 10f) {
            lastBearing = bearing
            markerAdapter.onCameraMove(viewport, zoom, bearing)
        }
    }

    /**
     * Backed by the adapter; the setter stores the marker, then notifies the adapter, passing the
     * marker's tag when it is a StepWrapper and null otherwise.
     */
    private var selectedMarker: Marker?
        get() = markerAdapter.selectedMarker
        set(value) {
            markerAdapter.selectedMarker = value
            markerAdapter.markerSelected(markerAdapter.selectedMarker, value, value?.tag as? StepWrapper)
        }

    /**
     * Clears any marker selection first, and lines not found in `polylines` are ignored; for a
     * Walk step, the camera is also fitted to its path with 100 px padding.
     */
    fun onLineClick(polyline: Polyline) {
        markerAdapter.deselectMarker(selectedMarker)
        polylines[polyline]?.let { index ->
            onStepSelected(steps[index], index)
            (steps[index] as? Walk)?.let {
                val boundsBuilder = LatLngBounds.builder()
                it.path.forEach { p ->
                    boundsBuilder.include(p.asLatLng())
                }
                map?.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 100))
            }
        }
    }
}
