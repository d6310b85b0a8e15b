/*
 * Checks the view model for one stop's live buses, with the server clock fixed at 08:05 today. The
 * stop href arrives as a saved-state argument. The view model loads the stop and exposes its
 * shapes and vehicles hrefs, and the test then fetches the vehicles itself through a
 * VehiclesProvider on that href. An unknown stop has to end loading with a 404 error.
 */
package com.fensanix.features.livebuses.ui.viewmodel

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.fensanix.api.features.network.stops.StopsApiService
import com.fensanix.api.features.network.vehicles.VehiclesApiService
import com.fensanix.core.data.CoreDataServerTest
import com.fensanix.core.data.CoreDataTestApp
import com.fensanix.features.explore.api.provider.VehiclesProvider
import com.fensanix.stubs.server.ServerData
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The live buses heading to a stop through LiveBusesViewModel, with the server's clock at 08:05 today. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreDataTestApp::class)
class LiveBusesViewModelTest : CoreDataServerTest() {

    /**
     * Fixes the server clock at 08:05 today, so the set of vehicles on the road is predictable.
     */
    override fun serverData() = ServerData(
        Clock.fixed(LocalDate.now().atTime(8, 5).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault())
    )

    /**
     * Polls for up to 15 seconds, idling the main looper so posted results reach state, and fails
     * with the last state seen.
     */
    private fun LiveBusesViewModel.awaitState(done: (LiveBusesViewModel.ViewState) -> Boolean): LiveBusesViewModel.ViewState {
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
    fun liveBusesHeadingToAStop() {
        // One Retrofit serves both the stop service and, below, the vehicles service.
        val retrofit = halRetrofit()
        // The stop is passed under the "stop.href" key.
        val viewModel = LiveBusesViewModel.Factory(retrofit.create(StopsApiService::class.java))
            .create(SavedStateHandle(mapOf("stop.href" to "/network/stops/atco-0001")))

        // Loading ends on success and on failure alike, so both tests wait on the same condition.
        val state = viewModel.awaitState { !it.isLoading }
        assertEquals("Station Road", state.stop!!.commonName)
        // shapesHref is absolute; stripping the server's base URL leaves the path.
        assertEquals("/network/stops/atco-0001/shapes", state.shapesHref!!.substringAfter(server.baseUrl))

        val vehicles = runBlocking {
            // An empty anonymous subclass is enough to build the provider; first() takes the
            // flow's first Result, and getOrThrow rethrows a failure so the test fails.
            object : VehiclesProvider(retrofit.create(VehiclesApiService::class.java)) {}
                .provideVehiclesFlow(state.vehiclesHref!!).first().getOrThrow()
        }
        // Line 1 and 2 trips on their way back to the station; X3 never calls there.
        assertTrue(vehicles.isNotEmpty())
        // Compared as a set, so order and several vehicles on one line do not matter.
        assertEquals(setOf("1", "2"), vehicles.map { it.embeds.line!!.shortName }.toSet())
        // Every vehicle's journey href names the inbound direction.
        assertTrue(vehicles.all { (it.properties.meta["journey"] as String).contains("inbound") })
    }

    @Test
    fun unknownStopIsAnError() {
        val viewModel = LiveBusesViewModel.Factory(halRetrofit().create(StopsApiService::class.java))
            .create(SavedStateHandle(mapOf("stop.href" to "/network/stops/no-such-stop")))

        val state = viewModel.awaitState { !it.isLoading }
        assertEquals(404, state.error!!.code)
    }
}
