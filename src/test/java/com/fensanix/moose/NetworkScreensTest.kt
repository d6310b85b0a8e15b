package com.fensanix.moose

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import com.fensanix.LaunchActivity
import com.fensanix.R
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.api.features.network.vehicles.BikeShareVehicle
import com.fensanix.features.explore.ui.info.BikeModalWindowFragment
import com.fensanix.features.explore.ui.info.StopModalWindowFragment
import com.fensanix.framework.ui.navigationdrawer.activity.NavigationDrawerBaseActivity
import com.fensanix.mapping.ui.fragment.PassengerMapFragment
import com.fensanix.start.AppTestRunner
import com.google.android.gms.maps.GoogleMap
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The network screens (jobs D1 to D15, J1 to J3) as a new user reaches them: from LaunchActivity, with location
 * granted and a fix at Station Road, against the local API server.
 */
@RunWith(AppTestRunner::class)
class NetworkScreensTest {

    @Test
    fun tappingAStopOrABikeOpensItsSheet() {
        val explore = explore()
        val map = map(explore)!!

        map.clickMarker(map.markers.first { it.tag is Stop })
        idle { sheet(explore) is StopModalWindowFragment }
        assertTrue(sheet(explore) is StopModalWindowFragment)

        map.clickMarker(map.markers.first { it.tag is BikeShareVehicle })
        idle { sheet(explore) is BikeModalWindowFragment }
        assertTrue(sheet(explore) is BikeModalWindowFragment)
    }

    @Test
    fun searchingWithAFixListsPlacesWithTheirDistances() {
        val explore = explore()
        explore.findViewById<View>(R.id.search_frame).performClick()
        val search = open(started(explore))
        views(search.window.decorView, SearchView::class.java).first().setQuery("eastfield", true)
        idle { "1.2 km" in texts(search.window.decorView) }

        assertTrue(texts(search.window.decorView).containsAll(listOf("1.2 km", "Meadow Lane", "1.6 km", "Eastfield Park")))
    }

    @Test
    fun theExploreScreenSettlesOnceItsSheetsOpen() {
        val explore = explore()
        openStopFromSearch(explore, "castle", "Castle Hill")
        val map = map(explore)!!
        map.clickMarker(map.markers.first { it.tag is BikeShareVehicle })
        idle { sheet(explore) is BikeModalWindowFragment }
        var layouts = 0
        explore.findViewById<View>(R.id.bottom_sheet).addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> layouts++ }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertTrue("the sheet was laid out $layouts times in 2 s", layouts < 5)
    }

    @After
    fun dropWorkManager() {
        WorkManagerTestInitHelper.closeWorkDatabase()
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
    }

    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    /** Runs the main looper, its clock moving on, until [done] or 10 s have passed. */
    private fun idle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    private fun started(activity: Activity): Intent {
        idle { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /** Grants location with a fix at Station Road, accepts the terms and follows the launcher to Explore. */
    private fun explore(): Activity {
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_LOCATION, true)
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 51.4828; longitude = -0.6077; time = System.currentTimeMillis()
        })
        val terms = open(started(Robolectric.buildActivity(LaunchActivity::class.java).setup().get()))
        terms.findViewById<View>(R.id.terms_checkbox).performClick()
        terms.findViewById<View>(R.id.terms_continue).performClick()
        val explore = open(started(open(started(terms))))
        (explore as NavigationDrawerBaseActivity).closeDrawer()
        idle { map(explore)?.markers.orEmpty().size > 1 }
        return explore
    }

    /** Searches from Explore's search bar for [term] and picks [name], as the stop sheet then opens. */
    private fun openStopFromSearch(explore: Activity, term: String, name: String) {
        explore.findViewById<View>(R.id.search_frame).performClick()
        val request = started(explore)
        val search = open(request)
        views(search.window.decorView, SearchView::class.java).first().setQuery(term, true)
        idle { name in texts(search.window.decorView) }
        var row: View = views(search.window.decorView, TextView::class.java).first { it.text.toString() == name }
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        shadowOf(explore).receiveResult(request, Activity.RESULT_OK, shadowOf(search).resultIntent)
        idle { (sheet(explore) as? StopModalWindowFragment)?.stop?.commonName == name }
        assertEquals(name, (sheet(explore) as StopModalWindowFragment).stop?.commonName)
    }

    private fun <T : View> views(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /** The texts shown in [root]. */
    private fun texts(root: View) = views(root, TextView::class.java).filter { it.isShown }.map { it.text.toString() }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun map(activity: Activity): GoogleMap? = fragments((activity as FragmentActivity).supportFragmentManager)
        .filterIsInstance<PassengerMapFragment>().firstOrNull()?.map()

    private fun sheet(activity: Activity) = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.bottom_sheet)
}
