/*
 * Runs a StopsRepository built over the HAL Retrofit against a local server whose clock is fixed
 * at 08:00 today. It covers a single stop, an unknown stop, a set of stops in the order asked,
 * departures with and without cancelled trips, and the stops API's map-bounds and text search.
 * getStop and getStopVisits return flows, and each test takes only their first value.
 */
package com.fensanix.core.data.repository

import com.fensanix.api.ApiResponse
import com.fensanix.api.features.network.stops.StopsApiService
import com.fensanix.core.data.CoreDataServerTest
import com.fensanix.core.data.CoreDataTestApp
import com.fensanix.core.data.di.CoreDataModule
import com.fensanix.core.data.repository.StopsRepository.Result
import com.fensanix.framework.di.FrameworkModule
import com.fensanix.stubs.server.ServerData
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Stops and their departures through StopsRepository, with the server's clock at 08:00 today. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreDataTestApp::class)
class StopsRepositoryTest : CoreDataServerTest() {

    /**
     * 08:00 today in the default zone, the same instant as the server's fixed clock.
     */
    private val eight = LocalDate.now().atTime(8, 0).atZone(ZoneId.systemDefault())

    /**
     * The base class calls this while its own server field is initialised, before this class's
     * fields are set. So eight would still be null here, and the time is worked out again.
     */
    override fun serverData() = ServerData(
        Clock.fixed(LocalDate.now().atTime(8, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault())
    )

    /**
     * Made on first use inside a test, after startCoreData has run; the map tests call it directly
     * as well as through the repository.
     */
    private val stopsApi by lazy { halRetrofit().create(StopsApiService::class.java) }

    private val repository by lazy {
        val retrofit = halRetrofit()
        // The departures service comes from a second HAL Retrofit, made with the same setup as the
        // one behind stopsApi.
        StopsRepository(stopsApi, CoreDataModule().providesDeparturesApiService(retrofit), FrameworkModule().providesSharedAppScope())
    }

    @Test
    fun stopWithItsLinesAndPlace() = runBlocking {
        // The first value the flow gives is expected to be the stop itself, not an error.
        val stop = (repository.getStop("/network/stops/atco-0003").first() as Result.StopResult).stop

        assertEquals("Market Square", stop.commonName)
        assertEquals(listOf("1", "2"), stop.links.lines.map { it.shortName })
        assertEquals(51.4861, stop.location!!.coordinates.latitude, 1e-9)
        assertEquals("/network/stops/atco-0003/visits", stop.links.visits!!.href)
    }

    @Test
    fun unknownStopIsAnError() = runBlocking {
        val error = repository.getStop("/network/stops/no-such-stop").first() as Result.Error
        // An unknown stop gives an Error value in the flow, carrying the server's 404, rather than
        // an exception.
        assertEquals(404, error.apiError!!.code)
    }

    @Test
    fun stopsKeepTheirOrderAndOneMissingFailsAll() = runBlocking {
        // Results keep the order of the hrefs: atco-000B comes before atco-0001.
        val stops = repository.getStops(arrayOf("/network/stops/atco-000B", "/network/stops/atco-0001")).getOrThrow()
        assertEquals(listOf("Northbrook Village", "Station Road"), stops.map { it.commonName })

        // A single unknown href fails the whole call, not just that stop.
        assertTrue(repository.getStops(arrayOf("/network/stops/atco-0001", "/network/stops/no-such-stop")).isFailure)
    }

    @Test
    fun departuresFromNowWithoutCancelledTrips() = runBlocking {
        val visits = (repository.getStopVisits("/network/stops/atco-0001/visits").first() as Result.StopVisitsResult).visits

        val first = visits.first()
        // The first departure is aimed at 08:00, the server's own time, so it shows as "Due".
        assertEquals("Due", first.displayTime)
        assertEquals("1", first.links.line!!.shortName)
        assertEquals("Riverside Hospital", first.destinationName)
        // The aimed time is compared in epoch milliseconds with the fixed clock's instant.
        assertEquals(eight.toInstant().toEpochMilli(), first.aimedDepartureTime!!.millis)
        assertEquals("08:10", visits.first { it.links.line!!.shortName == "2" }.aimedDepartureTime!!.toString("HH:mm"))
        assertFalse(visits.any { it.cancelled == true })
        // Departures come sorted by aimed time.
        assertEquals(visits.sortedBy { it.aimedDepartureTime }, visits)
    }

    @Test
    fun cancelledTripsWhenAskedFor() = runBlocking {
        // Asked with includeCancelled, the 09:10 trip on line "2" is added, the only cancelled
        // one.
        val visits = (repository.getStopVisits("/network/stops/atco-0001/visits", includeCancelled = true).first() as Result.StopVisitsResult).visits

        val cancelled = visits.filter { it.cancelled == true }
        assertEquals(listOf("09:10"), cancelled.map { it.aimedDepartureTime!!.toString("HH:mm") })
        assertTrue(cancelled.all { it.links.line!!.shortName == "2" })
    }

    @Test
    fun stopsInTheMapBoundsAndBySearch() = runBlocking {
        // Calls the stops API directly with no search text and two "lat,lon" corners. The box from
        // 51.4870,-0.6100 to 51.4820,-0.6000 holds atco-0001 to atco-0003.
        val inTown = (stopsApi.getStops(null, "51.4870,-0.6100", "51.4820,-0.6000") as ApiResponse.Success).data
        assertEquals(listOf("atco-0001", "atco-0002", "atco-0003"), inTown.embeds!!.stops.map { it.atcoCode })

        // A text search within a wider box finds only Market Square.
        val search = (stopsApi.getStops("market", "51.49,-0.62", "51.47,-0.58") as ApiResponse.Success).data
        assertEquals(listOf("Market Square"), search.embeds!!.stops.map { it.commonName })
    }
}
