/*
 * Fetches a coverage shape as GeoJSON, draws it on the map as a single layer and zooms the camera
 * to its bounds. loadCoverage downloads the shape, stores it in pending and passes it to
 * displayShape. A shape that arrives before a map or activity is connected stays in pending, and
 * connect draws it later. displayShape restyles the features, swaps the old layer for the new one,
 * then zooms after a short wait. It clears pending only once all of this has run.
 */
package com.fensanix.features.coverage.ui.overlay

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.ApiResponse
import com.fensanix.api.HalApi
import com.fensanix.api.features.geojson.ShapeApiService
import com.fensanix.features.coverage.ui.fragment.CoverageMapFragment
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.resolveColor
import com.fensanix.mapping.ui.fragment.PassengerMapFragment
import com.fensanix.mapping.ui.overlay.MapOverlay
import com.fensanix.mapping.ui.renderer.GeoJsonShapeRenderer
import com.fensanix.mapping.ui.util.StyleUtils
import com.fensanix.mapping.ui.util.calculateBounds
import com.fensanix.mapping.ui.util.zoomTo
import com.fensanix.puffin.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.data.Layer
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.callumtaylor.geojson.FeatureCollection
import net.callumtaylor.geojson.GeoJsonObject

@FeatureScope
class CoverageMapOverlay @Inject constructor(
    val renderer: GeoJsonShapeRenderer,
    @HalApi
    val shapesApi: ShapeApiService
) : MapOverlay() {

    private var layer: Layer? = null
    private var lastBounds: LatLngBounds? = null
    private var pending: GeoJsonObject? = null

    override fun connect(
        map: GoogleMap,
        activity: AppCompatActivity
    ) {
        super.connect(map, activity)
        // Replays a shape that was fetched while no map or activity was connected.
        pending?.let { displayShape(it) }
    }

    fun loadCoverage(href: String) {
        // With no activity nothing is launched and the request is dropped.
        activity?.lifecycleScope?.launch {
            val shapes = shapesApi.getShapes(href)

            // Failed responses are ignored, and any layer already drawn stays on the map.
            if (shapes !is ApiResponse.Success) {
                return@launch
            }

            // Kept until shown, so a later connect can render it
            shapes.data?.let {
                pending = it
                displayShape(it)
            }
        }
    }

    fun displayShape(area: GeoJsonObject) {
        // With no map or activity nothing is drawn and pending keeps the shape for the next
        // connect.
        map?.let { geoMap ->
            activity?.let { hostActivity ->
                hostActivity.lifecycleScope.launch {
                    // The passenger map fragment is looked up inside the coverage fragment's
                    // children and is passed to the renderer as null when either fragment is
                    // absent.
                    val coverageFragment = hostActivity.supportFragmentManager
                        .fragments
                        .firstOrNull { it is CoverageMapFragment }
                    val mapFragment = coverageFragment
                        ?.childFragmentManager
                        ?.fragments
                        ?.firstOrNull {
                            it is PassengerMapFragment
                        }

                    (area as? FeatureCollection)?.features?.forEach {
                        val color = R.attr.accent_primary.resolveColor(hostActivity)
                        it.properties = StyleUtils.ensureStyling(it.properties, color, hostActivity)
                    }

                    // Remove any existing and render the new area
                    layer?.removeLayerFromMap()
                    layer = renderer
                        .renderShape(
                            listOf(area),
                            geoMap,
                            mapFragment as? PassengerMapFragment
                        )

                    // When no bounds can be computed the camera stays where it is, but pending is
                    // still cleared.
                    area.calculateBounds()?.let {
                        lastBounds = it.build()
                        // delay suspends the coroutine for 500 ms without blocking the main
                        // thread. If the lifecycle scope is cancelled here, pending stays set.
                        delay(500)
                        geoMap.zoomTo(
                            lastBounds!!,
                            17f,
                            animate = true,
                            padding = 42.dip(hostActivity)
                        )
                    }

                    pending = null
                }
            }
        }
    }
}
