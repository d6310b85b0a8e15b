/*
 * Tests a stop's departure board through DepartureViewModel, built by hand against the local
 * server with the server clock fixed at 08:00 today in the system zone. Each test builds the view
 * model with the cancelledJourneys feature switched on or off, waits for the stop to load, calls
 * refresh and then polls the state. awaitState runs the main looper between checks, which is where
 * the view model's updates arrive.
 */
package com.fensanix.features.departureboard.ui.viewmodel

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.fensanix.api.features.network.stops.StopsApiService
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.core.data.CoreDataServerTest
import com.fensanix.core.data.CoreDataTestApp
import com.fensanix.core.data.di.CoreDataModule
import com.fensanix.core.data.repository.StopsRepository
import com.fensanix.framework.di.FrameworkModule
import com.fensanix.stubs.server.ServerData
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The departure board of a stop through DepartureViewModel, with the server's clock at 08:00 today. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreDataTestApp::class)
class DepartureViewModelTest : CoreDataServerTest() {

    /**
     * Pinning the server clock to 08:00 local time puts the seeded departures, such as the
     * cancelled one at 09:10, later the same day.
     */
    override fun serverData() = ServerData(
        Clock.fixed(LocalDate.now().atTime(8, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault())
    )

    private fun viewModel(stopHref: String, cancelledJourneys: Boolean): DepartureViewModel {
        val retrofit = halRetrofit()
        val core = CoreDataModule()
        // The stops repository is given the stops service, the departures service from
        // CoreDataModule and the shared app scope.
        val stops = StopsRepository(retrofit.create(StopsApiService::class.java), core.providesDeparturesApiService(retrofit), FrameworkModule().providesSharedAppScope())
        // The first map switches cancelled journeys on or off, and the stop href is read from the
        // saved state under "stop.href".
        return DepartureViewModel(
            mapOf(ConfigFeatureKey.cancelledJourneys to cancelledJourneys),
            emptyMap(),
            stops,
            component.disruptionsRepository(),
            component.favouritesRepository(),
            SavedStateHandle(mapOf("stop.href" to stopHref))
        ).apply { initialise() }
    }

    /** Runs the main looper until the view model's state passes [done]. */
    private fun DepartureViewModel.awaitState(done: (DepartureViewState) -> Boolean): DepartureViewState {
        // Gives up after 15 seconds of wall-clock time.
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            // Runs whatever is queued on the main looper, then the state is checked and the thread
            // sleeps 20 ms so background work can move on.
            shadowOf(Looper.getMainLooper()).idle()
            viewState.takeIf(done)?.let { return it }
            Thread.sleep(20)
        }
        // fail throws by itself; the throw below is only there because fail does not return
        // Nothing.
        fail("no such state; last: $viewState")
        throw AssertionError()
    }

    @Test
    fun departuresInTimeOrderWithACancelledOneMarked() {
        val viewModel = viewModel("/network/stops/atco-0001", cancelledJourneys = true)
        // The stop has to be loaded before refresh can fetch its departures.
        viewModel.awaitState { it.stop != null }
        viewModel.refresh()

        val state = viewModel.awaitState { it.visits != null && !it.loading }
        val visits = state.visits!!

        assertEquals("Station Road", state.stop!!.commonName)
        assertEquals(null, state.error)
        // Visits already in order equal their copy sorted by aimed departure time.
        assertEquals(visits.sortedBy { it.aimedDepartureTime!!.millis }, visits)
        val cancelled = visits.filter { it.cancelled == true }
        assertEquals("09:10", cancelled.first().aimedDepartureTime!!.toString("HH:mm"))
        assertEquals("2", cancelled.first().links.line!!.shortName)
        // Cancelled departures are marked, not taking the place of the others.
        assertTrue(visits.any { it.cancelled == false })
    }

    @Test
    fun cancelledDeparturesLeftOutWithoutTheFeature() {
        val viewModel = viewModel("/network/stops/atco-0001", cancelledJourneys = false)
        viewModel.awaitState { it.stop != null }
        viewModel.refresh()

        // With the feature off, the list still holds departures, but none of them is cancelled.
        val visits = viewModel.awaitState { it.visits != null && !it.loading }.visits!!
        assertTrue(visits.isNotEmpty())
        assertFalse(visits.any { it.cancelled == true })
    }

    @Test
    fun unknownStopIsAFatalError() {
        // refresh is never called here; the stop load alone must fail.
        val viewModel = viewModel("/network/stops/no-such-stop", cancelledJourneys = true)

        // Waits only for an error, since the stop never arrives.
        val state = viewModel.awaitState { it.error != null }
        assertTrue(state.error is ViewError.FatalError)
        // The fatal error keeps the server's 404.
        assertEquals(404, state.error!!.error!!.code)
        assertEquals(null, state.stop)
    }
}
