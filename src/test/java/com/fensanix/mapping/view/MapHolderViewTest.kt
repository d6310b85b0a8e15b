/*
 * Places a MapHolderView in a bare AppCompat activity and calls initMap with a centre and zoom. It
 * checks the camera, that setOverlays gives each overlay the map and the activity, and that map
 * clicks reach the overlay. A repeated initMap must return the same fragment. The Play services
 * answer comes from ShadowGoogleApiAvailability's static result: one test sets it to
 * SERVICE_MISSING to reach the error view. The After hook restores SUCCESS so that value does not
 * leak into other tests.
 */
package com.fensanix.mapping.view

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.mapping.ShadowGoogleApiAvailability
import com.fensanix.mapping.ui.overlay.MapOverlay
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The map host makes its map fragment where Play services are available, hands the map's events
 * to the overlays, and shows the Play services error otherwise.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapHolderViewTest {

    class HostActivity : AppCompatActivity() {
        lateinit var holder: MapHolderView

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            holder = MapHolderView(this).apply { id = View.generateViewId() }
            setContentView(holder)
        }
    }

    private class RecordingOverlay : MapOverlay() {
        /**
         * Collects every map click the holder passes on, in order.
         */
        val clicks = mutableListOf<LatLng>()

        override fun onMapClick(latLng: LatLng) {
            clicks += latLng
        }
    }

    private val centre = LatLng(51.4828, -0.6077)

    @After
    fun playServicesBack() {
        ShadowGoogleApiAvailability.result = ConnectionResult.SUCCESS
    }

    @Test
    fun makesTheMapAndConnectsItsOverlays() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = activity.holder.initMap(activity, centre, 15f)!!
        val overlay = RecordingOverlay()
        fragment.setOverlays(listOf(overlay))
        // Idles so the map's posted setup runs and the overlays are attached before they are read.
        shadowOf(Looper.getMainLooper()).idle()

        val map: GoogleMap = fragment.requireMap()
        // The camera starts at the centre and zoom given to initMap.
        assertEquals(centre, map.cameraPosition.target)
        assertEquals(15f, map.cameraPosition.zoom)
        assertSame(map, overlay.map)
        assertSame(activity, overlay.activity)

        map.clickMap(LatLng(51.49, -0.61))
        assertEquals(listOf(LatLng(51.49, -0.61)), overlay.clicks)

        // A second init finds the fragment already in place.
        assertSame(fragment, activity.holder.initMap(activity, centre, 15f))
    }

    @Test
    fun showsTheErrorWithoutPlayServices() {
        // Set before the activity is built, so the first initMap call already sees Play services
        // as missing.
        ShadowGoogleApiAvailability.result = ConnectionResult.SERVICE_MISSING
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

        // Without Play services, initMap returns null and makes no fragment, and the holder shows
        // the Play services error button in its place.
        assertNull(activity.holder.initMap(activity, centre, 15f))
        assertNull(activity.holder.mapFragment)
        assertNotNull(activity.holder.findViewById<View>(com.fensanix.mapping.R.id.google_play_services_error_button))
    }
}
