package com.fensanix.mapping.ui.renderer

import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import com.fensanix.mapping.ui.fragment.PassengerMapFragment
import com.fensanix.mapping.ui.util.asGeoJsonMapFeature
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.data.Layer
import com.google.maps.android.data.geojson.GeoJsonLayer
import javax.inject.Inject
import net.callumtaylor.geojson.GeoJsonObject
import org.json.JSONArray
import org.json.JSONObject

/**
 * Draws GeoJSON shapes (areas, routes, points) on a map, styled from their own properties.
 */
class GeoJsonShapeRenderer @Inject constructor() {

    /**
     * Adds [shapes] to [map] as one layer and returns it, so the caller can remove it with
     * [Layer.removeLayerFromMap]. The "-dark" colours of the shapes are used when [mapFragment]
     * shows the night theme.
     *
     * The layer's object managers take the map's click listeners over on the next main-looper
     * turn, so the fragment's own listeners are put back after that: its overlays keep receiving
     * the map's events. Without a fragment the layer keeps them.
     */
    fun renderShape(
        shapes: List<GeoJsonObject>,
        map: GoogleMap,
        mapFragment: PassengerMapFragment?,
    ): Layer {
        val darkMode = mapFragment?.context?.resources?.configuration?.let {
            it.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        } ?: false

        val layer = GeoJsonLayer(map, emptyFeatureCollection())
        shapes
            .flatMap { it.asGeoJsonMapFeature(darkMode) }
            .forEach { layer.addFeature(it) }
        layer.addLayerToMap()

        mapFragment?.let { fragment ->
            Handler(Looper.getMainLooper()).post { fragment.rebindListeners() }
        }
        return layer
    }

    private fun emptyFeatureCollection() = JSONObject()
        .put("type", "FeatureCollection")
        .put("features", JSONArray())
}
