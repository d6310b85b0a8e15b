/*
 * Puts a MapHolderView in a bare AppCompat activity, builds its map with one overlay that records
 * marker taps, and renders a one-polygon GeoJSON FeatureCollection with GeoJsonShapeRenderer. The
 * test then checks the drawn polygon's fill colour and point count. Next it clicks a marker added
 * straight to the map and expects the overlay to have recorded it, so rendering must not stop
 * marker clicks from reaching the overlays. The main looper is idled after map setup and after
 * rendering, so that posted map work has run before anything is read.
 */
package com.fensanix.mapping.ui.renderer

import android.app.Application
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.mapping.ui.overlay.MapOverlay
import com.fensanix.mapping.view.MapHolderView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import net.callumtaylor.geojson.Feature
import net.callumtaylor.geojson.FeatureCollection
import net.callumtaylor.geojson.LngLatAlt
import net.callumtaylor.geojson.Polygon
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A GeoJSON area is drawn with the colours of its properties, and the map's overlays still get
 * the marker taps the layer's own listeners would otherwise take.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GeoJsonShapeRendererTest {

    class HostActivity : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            // The theme is set before super.onCreate, as AppCompatActivity needs an AppCompat
            // theme in place while it creates itself.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(MapHolderView(this).apply { id = HOLDER_ID })
        }
    }

    private class MarkerOverlay : MapOverlay() {
        val taps = mutableListOf<Marker>()

        /**
         * Records each non-null tapped marker and returns the marker it was given.
         */
        override fun onMarkerClick(marker: Marker?): Marker? {
            marker?.let { taps += it }
            return marker
        }
    }

    @Test
    fun drawsTheAreaAndKeepsTheFragmentsListeners() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = activity.findViewById<MapHolderView>(HOLDER_ID).initMap(activity, LatLng(51.48, -0.61), 14f)!!
        val overlay = MarkerOverlay()
        fragment.setOverlays(listOf(overlay))
        shadowOf(Looper.getMainLooper()).idle()
        val map = fragment.requireMap()

        val area = FeatureCollection().apply {
            addFeature(Feature().apply {
                geometry = Polygon().apply {
                    // The ring closes by repeating its first corner, so four coordinates make a
                    // triangle, and the drawn polygon keeps all four points.
                    coordinates = mutableListOf(
                        mutableListOf(
                            LngLatAlt(-0.62, 51.47), LngLatAlt(-0.60, 51.47),
                            LngLatAlt(-0.60, 51.49), LngLatAlt(-0.62, 51.47),
                        )
                    )
                }
                // A fill-opacity of 0.5 gives an alpha of 0.5 × 255 = 127.5, and the expected
                // colour below takes it as 127.
                properties = hashMapOf("fill" to "#1E88E5", "fill-opacity" to 0.5, "stroke" to "#0D47A1")
            })
        }
        GeoJsonShapeRenderer().renderShape(listOf(area), map, fragment)
        shadowOf(Looper.getMainLooper()).idle()

        val drawn = map.polygons.single()
        assertEquals(Color.argb(127, 0x1E, 0x88, 0xE5), drawn.fillColor)
        assertEquals(4, drawn.points.size)

        // This marker is added after rendering and outside the GeoJSON layer, so its tap reaching
        // the overlay shows that overlays still get marker clicks.
        val marker = map.addMarker(MarkerOptions().position(LatLng(51.48, -0.61)))!!
        map.clickMarker(marker)
        assertEquals(listOf(marker), overlay.taps)
    }

    companion object {
        /**
         * Generated once per class load, so the activity and the test agree on the holder's id.
         */
        private val HOLDER_ID = View.generateViewId()
    }
}
