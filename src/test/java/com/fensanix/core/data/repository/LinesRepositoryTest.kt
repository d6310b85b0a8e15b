/*
 * Runs a LinesRepository built by hand over the HAL Retrofit against the local server. It checks
 * that the full list comes with its active disruptions, that a place search finds lines, that a
 * lookup by hrefs drops unknown ones, and that each call fails once the device is offline.
 */
package com.fensanix.core.data.repository

import com.fensanix.api.features.network.lines.LinesApiService
import com.fensanix.core.data.CoreDataServerTest
import com.fensanix.core.data.CoreDataTestApp
import com.fensanix.core.data.di.CoreDataModule
import com.fensanix.framework.di.FrameworkModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Lines through LinesRepository: all of them, a search, and a set by href. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreDataTestApp::class)
class LinesRepositoryTest : CoreDataServerTest() {

    /**
     * Built on first use inside a test, after startCoreData has run. It uses the HAL Retrofit's
     * LinesApiService, the search service from a new CoreDataModule and the shared app scope.
     */
    private val repository by lazy {
        val retrofit = halRetrofit()
        LinesRepository(
            retrofit.create(LinesApiService::class.java),
            CoreDataModule().providesSearchApiService(retrofit),
            FrameworkModule().providesSharedAppScope()
        )
    }

    @Test
    fun allLinesWithTheirActiveDisruptions() = runBlocking {
        // With includeAlerts the lines carry embedded alerts; line "1" has disruption-1 and
        // disruption-2.
        val lines = repository.getAllLines(includeAlerts = true, includeChanges = false).getOrThrow()

        assertEquals(listOf("1", "2", "X3"), lines.map { it.shortName })
        assertEquals("Station - Hospital", lines.first().longName)
        assertEquals("/network/operators/mock-operator/lines/service-1", lines.first().href)
        assertEquals(listOf("disruption-1", "disruption-2"), lines.first().embeds.alerts!!.map { it.id })
        assertEquals("Local Operator", lines.first().operatorName)
    }

    @Test
    fun searchFindsTheLinesByPlace() = runBlocking {
        // "eastfield" matches lines "2" and "X3" but not "1".
        val lines = repository.searchLines("eastfield", includeAlerts = false, includeChanges = false).getOrThrow()

        assertEquals(listOf("2", "X3"), lines.map { it.shortName })
    }

    @Test
    fun linesByHrefLeaveOutTheOnesNotFound() = runBlocking {
        // The unknown href is left out of the result instead of failing the call, so only X3 comes
        // back.
        val lines = repository.getLines(
            arrayOf("/network/operators/mock-operator/lines/service-3", "/network/operators/mock-operator/lines/no-such-line"),
            includeAlerts = false, includeChanges = false
        ).getOrThrow()

        assertEquals(listOf("X3"), lines.map { it.shortName })
    }

    @Test
    fun withoutANetworkEveryCallFails() = runBlocking {
        // The HAL client carries the app's connectivity interceptor, so with the network marked
        // inactive every request fails before reaching the server.
        goOffline()

        assertTrue(repository.getAllLines(includeAlerts = false, includeChanges = false).isFailure)
        assertTrue(repository.getLines(arrayOf("/network/operators/mock-operator/lines/service-1"), false, false).isFailure)
    }
}
