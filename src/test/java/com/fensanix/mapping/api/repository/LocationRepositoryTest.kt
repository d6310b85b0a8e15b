/*
 * Runs LocationRepository against Robolectric's shadowed LocationManager, with the location
 * feature, an enabled GPS provider and a last known location set before each test. Each test
 * grants or withholds the fine-location permission through the application shadow, then reads
 * status, lastLocation, locationFlow or permissionResult back. Flow results are collected on a
 * main-dispatcher scope, so the main looper has to be idled before emissions show up in the list.
 * The scope is cancelled after each test so collection ends.
 */
package com.fensanix.mapping.api.repository

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.fensanix.mapping.api.repository.LocationRepository.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The repository hands out the device's location only with the location permission, and
 * otherwise reports what stands in the way.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationRepositoryTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val locationManager = app.getSystemService(LocationManager::class.java)
    /**
     * Collection runs on Robolectric's main thread, and work posted there waits until the test
     * idles the main looper.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    /**
     * JUnit builds a new test instance per test, so each test gets its own repository and scope.
     */
    private val repository = LocationRepository(app, LocationRequestType.HighAccuracy)

    @Before
    fun deviceWithGps() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LOCATION, true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Time 1_000L is earlier than the 2_000L reading simulated later, so the flow's updates
        // run in the order 51.4828 then 51.5000.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(51.4828, -0.6077, time = 1_000L))
    }

    @After
    fun stop() = scope.cancel()

    @Test
    fun theAppDeclaresThePermissionItAsksFor() {
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)

        // The `!!` fails the test outright if the manifest Robolectric loads declares no
        // permissions at all.
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in info.requestedPermissions!!)
    }

    @Test
    fun givesTheLastKnownLocationOnlyWithPermission() {
        // The shadow already holds a last known location, yet without permission the repository
        // reports PermissionRequired and hands out none.
        assertEquals(Result.PermissionRequired, repository.status)
        assertNull(repository.lastLocation)

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

        // Status is read afresh after the grant: with permission and GPS on but nothing
        // collecting, it is DisabledListening.
        assertEquals(Result.DisabledListening, repository.status)
        val last = repository.lastLocation!!.location
        assertEquals(51.4828, last.latitude, 1e-9)
        assertEquals(-0.6077, last.longitude, 1e-9)
    }

    @Test
    fun flowListensAndFollowsTheFixes() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val results = mutableListOf<Result>()
        repository.locationFlow().onEach { results += it }.launchIn(scope)
        // Idles so collection starts and the last known location is delivered before the new one
        // is simulated.
        shadowOf(Looper.getMainLooper()).idle()

        shadowOf(locationManager).simulateLocation(fix(51.5000, -0.6000, time = 2_000L))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Result.Listening, results.first())
        assertEquals(
            listOf(51.4828, 51.5000),
            results.filterIsInstance<Result.LocationUpdate>().map { it.location.latitude },
        )
        // While the flow is being collected, the repository's status reads Listening.
        assertEquals(Result.Listening, repository.status)

        // close() ends listening, and the flow's last emission becomes DisabledListening.
        repository.close()
        assertEquals(Result.DisabledListening, results.last())
    }

    @Test
    fun reportsWhatStandsInTheWay() {
        val results = mutableListOf<Result>()
        repository.locationFlow().onEach { results += it }.launchIn(scope)
        shadowOf(Looper.getMainLooper()).idle()
        // Without permission, the flow emits PermissionRequired alone and does not start
        // listening.
        assertEquals(listOf<Result>(Result.PermissionRequired), results)

        // Refused at the prompt: asking again stays possible until the refusal is final.
        assertEquals(false, repository.permissionResult())
        assertEquals(Result.DeniedPermission, repository.status)

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        // With permission granted but GPS turned off, the status changes to DisabledAdapter.
        assertEquals(Result.DisabledAdapter, repository.status)
        // Granted, but with location services off nothing is listened for.
        assertEquals(true, repository.permissionResult())
        assertEquals(Result.DisabledAdapter, results.last())
    }

    /**
     * Builds a GPS-provider Location. Only latitude, longitude and time are set, and time decides
     * the order of the readings.
     */
    private fun fix(latitude: Double, longitude: Double, time: Long) = Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
        this.time = time
    }
}
