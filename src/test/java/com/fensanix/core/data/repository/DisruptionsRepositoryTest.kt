/*
 * Runs the component's DisruptionsRepository against the local API server that CoreDataServerTest
 * starts. It checks the order of the full list, the urgent subset, a stop's alerts with and
 * without those of the lines serving it, lookup by id including a 404, and screenshot mode.
 */
package com.fensanix.core.data.repository

import com.fensanix.api.ApiResponse
import com.fensanix.core.data.CoreDataServerTest
import com.fensanix.core.data.CoreDataTestApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Disruptions through DisruptionsRepository: all, urgent, at a stop, and one by id. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreDataTestApp::class)
class DisruptionsRepositoryTest : CoreDataServerTest() {

    /**
     * This is a getter, so each use asks the component again; the component exists only once
     * startCoreData has run.
     */
    private val repository get() = component.disruptionsRepository()

    @Test
    fun allAndUrgentDisruptions() = runBlocking {
        val all = repository.getAllDisruptions().getOrThrow()
        // Active ones first, then by start: the resolved one before the coming one
        assertEquals(listOf("disruption-1", "disruption-2", "disruption-4", "disruption-3"), all.map { it.id })
        assertEquals(listOf("1"), all.first().embeds.lines.map { it.shortName })
        assertEquals(listOf("High Street"), all.first().embeds.stops.map { it.commonName })

        val urgent = repository.getUrgentDisruptions().getOrThrow()
        assertEquals(listOf("Market Square stop closed"), urgent.map { it.header })
    }

    @Test
    fun stopDisruptionsWithAndWithoutItsLines() = runBlocking {
        // Disruptions for a stop are asked for by the href path of its alerts, not by a stop id.
        val alerts = "/network/stops/atco-0001/alerts"

        // Alone, the stop has no disruptions. With includeFromLinesServed, the two disruptions of
        // the lines that serve it are added.
        assertEquals(emptyList<String>(), repository.getDisruptions(alerts).getOrThrow().map { it.id })
        assertEquals(listOf("disruption-1", "disruption-2"),
            repository.getDisruptions(alerts, includeFromLinesServed = true).getOrThrow().map { it.id })
    }

    @Test
    fun oneDisruptionAndAnUnknownOne() = runBlocking {
        val alert = repository.getDisruption("disruption-3").getOrThrow()!!
        assertEquals("Castle Hill diversion", alert.header)
        assertTrue(alert.activePeriods.single().start!!.isNotEmpty())

        // An unknown id fails with an ApiException carrying the server's error, with code 404.
        val error = repository.getDisruption("no-such-disruption").exceptionOrNull() as ApiResponse.ApiException
        assertEquals(404, error.error.code)
    }

    @Test
    fun screenshotModeShowsNoDisruptionsWithoutAsking() = runBlocking {
        // With screenshot mode on and the server stopped, the list can only come back empty and
        // successful if no request is made. A single disruption still fails.
        repository.config.screenshotMode = true
        server.stop()

        assertEquals(emptyList<Any>(), repository.getAllDisruptions().getOrThrow())
        assertTrue(repository.getDisruption("disruption-1").isFailure)
    }
}
