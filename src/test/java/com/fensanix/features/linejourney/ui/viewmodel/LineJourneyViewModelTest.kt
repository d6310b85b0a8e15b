package com.fensanix.features.linejourney.ui.viewmodel

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.fensanix.api.ApiResponse
import com.fensanix.api.features.network.linejourney.JourneyApiService
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.api.features.network.vehicles.VehiclesApiService
import com.fensanix.core.data.CoreDataServerTest
import com.fensanix.core.data.CoreDataTestApp
import com.fensanix.stubs.server.ServerData
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A vehicle's journey through LineJourneyViewModel, with the server's clock at 08:05 today. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreDataTestApp::class)
class LineJourneyViewModelTest : CoreDataServerTest() {

    /**
     * Fixes the server clock at 08:05 today, so live vehicles and visit times are predictable.
     */
    override fun serverData() = ServerData(
        Clock.fixed(LocalDate.now().atTime(8, 5).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault())
    )

    /**
     * Created on first use, after the server for the test is set up.
     */
    private val journeyApi by lazy { halRetrofit().create(JourneyApiService::class.java) }

    /**
     * The args map becomes the SavedStateHandle the factory builds the view model from.
     */
    private fun viewModel(args: Map<String, String>) =
        LineJourneyViewModel.Factory(journeyApi).create(SavedStateHandle(args))

    /**
     * Same polling as the other view model tests: up to 15 seconds, idling the main looper and
     * sleeping 20 ms between checks.
     */
    private fun LineJourneyViewModel.awaitState(done: (ViewState) -> Boolean): ViewState {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            state.value.takeIf(done)?.let { return it }
            Thread.sleep(20)
        }
        fail("no such state; last: ${state.value}")
        throw AssertionError()
    }

    @Test
    fun aVehiclesJourneyWithItsStops() {
        // The line 1 vehicle that left Station Road at 08:00 is on its way to the hospital.
        val vehicles = runBlocking {
            (halRetrofit().create(VehiclesApiService::class.java)
                .getVehicles("/network/stops/atco-0004/vehicles") as ApiResponse.Success).data.vehicles
        }
        val vehicle = vehicles.first { it.embeds.line!!.shortName == "1" && (it.properties.meta["journey"] as String).contains("outbound") }
        val journeyHref = vehicle.properties.meta["journey"] as String

        // "extra.stop_href" names the stop the journey view starts from, here High Street's
        // atco-0002.
        val viewModel = viewModel(mapOf("extra.href" to journeyHref, "extra.stop_href" to "/network/stops/atco-0002"))
        val journey = viewModel.awaitState { it.journey != null }.journey!!

        assertEquals(listOf("Station Road", "High Street", "Market Square", "Riverside Hospital"), journey.stopVisits.map { it.stop.commonName })
        // bestDateTime is formatted as HH:mm, e.g. the first visit gives "08:00".
        assertEquals(listOf("08:00", "08:04", "08:08", "08:15"), journey.stopVisits.map { it.bestDateTime.toString("HH:mm") })
        assertEquals("Station - Hospital", journey.lineTitle)
        assertTrue(journey.vehiclesLink!!.href.endsWith("/network/operators/mock-operator/lines/service-1/vehicles"))
        assertNotNull(journey.shapesLink)
        // Compares the second visit's latitude to within 1e-9.
        assertEquals(51.4845, journey.stopVisits[1].location.latitude, 1e-9)
        // Before any selection, the selected stop is the one passed in "extra.stop_href".
        assertEquals("/network/stops/atco-0002", viewModel.state.value.selectedStopHref)

        // A Stop carrying only an href is enough to select a visit; the selected stop changes
        // while the starting stop stays atco-0002.
        viewModel.selectStopVisit(Stop(_href = "/network/stops/atco-0004"))
        assertEquals("/network/stops/atco-0004", viewModel.state.value.selectedStopHref)
        assertEquals("/network/stops/atco-0002", viewModel.state.value.startingStopHref)
    }

    @Test
    fun unknownJourneyIsAnError() {
        // A journey href the server has no journey for.
        val viewModel = viewModel(mapOf("extra.href" to "/network/journeys/mock-operator:service-1-outbound-20000101-0107"))

        val state = viewModel.awaitState { it.error != null }
        // The HTTP status sits in the error's nested error object.
        assertEquals(404, state.error!!.error.code)
        assertNull(state.journey)
    }
}
