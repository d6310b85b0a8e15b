package com.fensanix.features.explore.api.provider

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.ApiResponse
import com.fensanix.api.HalApi
import com.fensanix.api.features.geojson.ShapeApiService
import com.fensanix.api.features.network.lines.Line
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.getBackgroundOrDefault
import com.fensanix.mapping.ui.fragment.PassengerMapFragment
import com.fensanix.mapping.ui.renderer.GeoJsonShapeRenderer
import com.fensanix.mapping.ui.util.StyleUtils
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.data.Layer
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import net.callumtaylor.geojson.FeatureCollection
import net.callumtaylor.geojson.GeoJsonObject

/**
 * Draws the route of every [Line] in [items], each in its line's background colour. Items that
 * are not lines, and lines without a shapes link, are skipped.
 */
@FeatureScope
class AllLineShapesProvider @Inject constructor(
    @HalApi val api: ShapeApiService
) : ShapesProvider() {

    private val renderer = GeoJsonShapeRenderer()
    private var layer: Layer? = null
    private var job: Job? = null

    override fun displayShapes(map: GoogleMap, activity: AppCompatActivity) {
        val lines = items.filterIsInstance<Line>().distinctBy { it.href }
        // The previous request is dropped, so an older answer never draws over a newer selection.
        job?.cancel()
        if (lines.isEmpty()) {
            clear()
            return
        }

        job = activity.lifecycleScope.launch {
            val shapes = ArrayList<GeoJsonObject>()
            lines.forEach { line ->
                val href = line.links.shapes?.href?.takeIf { it.isNotEmpty() } ?: return@forEach
                val response = api.getShapes(href)
                // A line whose shapes cannot be loaded is left out; the others are still drawn.
                val geoJson = (response as? ApiResponse.Success)?.data ?: return@forEach
                (geoJson as? FeatureCollection)?.features?.forEach { feature ->
                    feature.properties = StyleUtils.ensureStyling(
                        feature.properties,
                        line.colors.getBackgroundOrDefault(activity),
                        activity
                    )
                }
                shapes += geoJson
            }

            if (!isActive) return@launch

            val fragment = activity.supportFragmentManager.fragments
                .firstOrNull { it is PassengerMapFragment } as? PassengerMapFragment
            layer?.removeLayerFromMap()
            layer = if (shapes.isEmpty()) null else renderer.renderShape(shapes, map, fragment)
        }
    }

    override fun clear() {
        job?.cancel()
        job = null
        layer?.removeLayerFromMap()
        layer = null
    }
}
