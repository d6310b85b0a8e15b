/*
 * Draws route shapes for a stop on a Google map, using a GeoJSON link taken from the first
 * inherited item. displayShapes fetches the shapes in a coroutine tied to the activity lifecycle
 * and colours each feature from colors.background or the theme accent. It then hands the result to
 * a GeoJsonShapeRenderer together with whichever PassengerMapFragment it finds. While a fetch job
 * is running or a layer is drawn, further calls do nothing; clear resets both so the next call
 * fetches again.
 */
package com.fensanix.features.livebuses.api.provider

import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.ApiResponse
import com.fensanix.api.HalApi
import com.fensanix.api.features.geojson.ShapeApiService
import com.fensanix.features.explore.api.provider.ShapesProvider
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.util.resolveColor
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

@FeatureScope
internal class StopShapesProvider @Inject constructor(
    @HalApi val api: ShapeApiService
) : ShapesProvider() {

    private val renderer = GeoJsonShapeRenderer()
    /**
     * Set only after a render; while non-null it blocks new fetches until clear runs.
     */
    private var layer: Layer? = null
    /**
     * The in-flight fetch, kept so clear can cancel it and a second call cannot start a duplicate.
     */
    private var job: Job? = null

    override fun displayShapes(map: GoogleMap, activity: AppCompatActivity) {
        // An empty item list removes anything already drawn instead of leaving stale shapes.
        if (items.isEmpty()) {
            clear()
            return
        }

        // Only the first item is used, through its string form; an empty string draws nothing and
        // keeps any current layer.
        items.firstOrNull()?.toString()?.takeIf { it.isNotEmpty() }?.let { href ->
            if (layer == null && job?.isActive != true) {
                job = activity.lifecycleScope.launch {
                    when (val response = api.getShapes(href)) {
                        is ApiResponse.Success -> response.data?.let { geoJson ->
                            (geoJson as? FeatureCollection)?.features?.forEach { feature ->
                                val backgroundColor = (feature.properties?.get("colors") as? Map<*, *> ?: emptyMap<String, String>())["background"] as String?
                                val color = backgroundColor?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: com.fensanix.moose.R.attr.accent_primary.resolveColor(activity)
                                // Features without colors.background use the theme's
                                // accent_primary. A background string Color.parseColor cannot read
                                // uses it as well.
                                feature.properties = StyleUtils.ensureStyling(feature.properties, color, activity)
                            }

                            // Skips drawing if the job was cancelled during the fetch, for example
                            // by clear, so no layer appears after clear.
                            if (!isActive) return@launch

                            // Prefer the map nested in the base fragment, otherwise fall back to a top-level one
                            val baseFragment =
                                activity.supportFragmentManager.fragments.firstOrNull { it is BaseFragment }
                            var fragment =
                                baseFragment?.childFragmentManager?.fragments?.firstOrNull { it is PassengerMapFragment } as? PassengerMapFragment
                            if (fragment == null)
                                fragment =
                                    activity.supportFragmentManager.fragments.firstOrNull { it is PassengerMapFragment } as? PassengerMapFragment

                            // fragment may still be null here if neither lookup found a map
                            // fragment; it is passed on as is.
                            layer = renderer.renderShape(listOf(geoJson), map, fragment)
                        }
                        // A failed fetch draws nothing; layer stays null, so the next call fetches again.
                        is ApiResponse.Error -> Unit
                    }
                }
            }
        }
    }

    override fun clear() {
        // Cancelling first stops a pending fetch from drawing a new layer after this one is
        // removed.
        job?.cancel()
        job = null
        layer?.removeLayerFromMap()
        layer = null
    }
}
