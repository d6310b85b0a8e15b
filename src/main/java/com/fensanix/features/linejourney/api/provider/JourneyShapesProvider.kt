/*
 * Draws the route of a line journey on a Google map. The journey is the first item held by the
 * provider; displayShapes fetches GeoJSON from the journey's shapes link or, failing that, builds
 * a line through the stop locations. Features get default styling in the line's colour, and the
 * result replaces any layer drawn before. A shapesLoaded flag stops later calls from reloading
 * until a call finds no journey, which clears the flag and removes the layer. The work runs in the
 * activity's lifecycle scope.
 */
package com.fensanix.features.linejourney.api.provider

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.ApiResponse
import com.fensanix.api.features.geojson.ShapeApiService
import com.fensanix.features.explore.api.provider.ShapesProvider
import com.fensanix.features.linejourney.ui.fragment.LineJourneyMapFragment
import com.fensanix.features.linejourney.ui.viewmodel.LineJourney
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.getBackgroundOrDefault
import com.fensanix.mapping.ui.fragment.PassengerMapFragment
import com.fensanix.mapping.ui.renderer.GeoJsonShapeRenderer
import com.fensanix.mapping.ui.util.StyleUtils
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.data.Layer
import javax.inject.Inject
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import net.callumtaylor.geojson.Feature
import net.callumtaylor.geojson.FeatureCollection
import net.callumtaylor.geojson.GeoJsonObject
import net.callumtaylor.geojson.LineString

@FeatureScope
class JourneyShapesProvider @Inject constructor(
    val api: ShapeApiService
) : ShapesProvider() {

    /**
     * Layer teardown happens in displayShapes when no journey is present, not here.
     */
    override fun clear() {
        // Do nothing
    }

    /**
     * Only the first item counts, and only if it is a LineJourney; empty items or another type
     * give null.
     */
    private val journey: LineJourney?
        get() = items.getOrNull(0) as? LineJourney

    private var shapesLoaded = false
    private var layer: Layer? = null
    private val renderer = GeoJsonShapeRenderer()

    override fun displayShapes(map: GoogleMap, activity: AppCompatActivity) {
        val journey = journey ?: run {
            // Resetting the flag lets the next journey that appears load fresh.
            shapesLoaded = false
            layer?.removeLayerFromMap()
            layer = null
            return
        }
        activity.lifecycleScope.launch {
            if (shapesLoaded) {
                return@launch
            }
            // The fallback line is used when there is no link, when the call is not a Success, or
            // when its data is not a GeoJsonObject.
            val response = journey.shapesLink?.href?.let {
                val response = api.getShapes(it)
                (response as? ApiResponse.Success)?.data as? GeoJsonObject
            } ?: generateStopLines(journey)
            shapesLoaded = true
            (response as? FeatureCollection)?.features?.forEach {
                it.properties = StyleUtils.ensureStyling(
                    it.properties,
                    journey.lineColours.getBackgroundOrDefault(activity),
                    activity
                )
            }
            // The network call may outlast the activity's scope, so fragments and the map are not
            // touched once it is cancelled.
            if (!isActive) {
                return@launch
            }

            // The lookup yields null if either fragment is absent, and the renderer then receives
            // null.
            val passengerMapFragment =
                activity.supportFragmentManager.fragments.find {
                    it is LineJourneyMapFragment
                }?.childFragmentManager?.fragments?.find {
                    it is PassengerMapFragment
                } as? PassengerMapFragment
            // Removing the old layer first keeps only one route on the map.
            layer?.removeLayerFromMap()
            layer = renderer.renderShape(listOf(response), map, passengerMapFragment)
        }
    }

    @Deprecated("This should be replaced by the API")
    private fun generateStopLines(journey: LineJourney): GeoJsonObject {
        val lineString = LineString()
        journey.stopVisits.forEach { stop ->
            stop.stop.location?.let { location ->
                lineString.coordinates.add(location.coordinates)
            }
        }

        val featureCollection = FeatureCollection()
        val feature = Feature()
        feature.geometry = lineString
        featureCollection.features.add(feature)
        return featureCollection
    }

}
