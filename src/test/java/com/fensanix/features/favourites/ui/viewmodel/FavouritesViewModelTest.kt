/*
 * Checks that stops and lines saved in the favourites repository show up in the favourites view
 * model's state, and that unfavouriting removes them. Each test favourites items fetched from the
 * local server and then builds the view model, so its first load already sees them. The view model
 * is built by hand from repositories over one HAL Retrofit. Background work is driven by
 * awaitState, which idles Robolectric's main looper until a state matches.
 */
package com.fensanix.features.favourites.ui.viewmodel

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.fensanix.api.ApiResponse
import com.fensanix.api.features.network.lines.LinesApiService
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.api.features.network.stops.StopsApiService
import com.fensanix.api.features.network.lines.Line
import com.fensanix.core.data.CoreDataServerTest
import com.fensanix.core.data.CoreDataTestApp
import com.fensanix.core.data.di.CoreDataModule
import com.fensanix.core.data.repository.LinesRepository
import com.fensanix.framework.di.FrameworkModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The favourites screen's list through FavouritesViewModel: saved stops and timetables, and removing one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreDataTestApp::class)
class FavouritesViewModelTest : CoreDataServerTest() {

    /**
     * A getter rather than a stored value, so each read calls component.favouritesRepository()
     * again.
     */
    private val repository get() = component.favouritesRepository()

    /**
     * Builds a new view model over a fresh Retrofit; the LinesRepository gets its lines and search
     * services from that same Retrofit and a shared app scope from FrameworkModule.
     */
    private fun viewModel(): FavouritesViewModel {
        val retrofit = halRetrofit()
        val lines = LinesRepository(
            retrofit.create(LinesApiService::class.java),
            CoreDataModule().providesSearchApiService(retrofit),
            FrameworkModule().providesSharedAppScope()
        )
        // Saved state starts empty, so the view model has nothing to go on but the repositories
        // passed here.
        return FavouritesViewModel.Factory(repository, component.userRepository(), lines, retrofit.create(StopsApiService::class.java))
            .create(SavedStateHandle())
    }

    /**
     * Loads a real Stop from the local server so the favourite holds server data; the cast throws
     * if the answer is not a success, which fails the test.
     */
    private fun stop(atcoCode: String): Stop = runBlocking {
        (halRetrofit().create(StopsApiService::class.java).getStop("/network/stops/$atcoCode") as ApiResponse.Success).data
    }

    /**
     * Same as stop, for a line of the mock operator; the id becomes the last path segment.
     */
    private fun line(id: String): Line = runBlocking {
        (halRetrofit().create(LinesApiService::class.java).getLine("/network/operators/mock-operator/lines/$id") as ApiResponse.Success).data
    }

    /** Runs the main looper until the view model's state passes [done]. */
    private fun FavouritesViewModel.awaitState(done: (ViewState) -> Boolean): ViewState {
        // Gives up 15 seconds from now; at 20 ms per round that is at most about 750 polls.
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            // Runs everything posted to the main looper, so that results delivered there reach
            // viewState before the check.
            shadowOf(Looper.getMainLooper()).idle()
            viewState.takeIf(done)?.let { return it }
            Thread.sleep(20)
        }
        // fail throws, but the function must still end in a value or a throw for the compiler,
        // hence the line after it.
        fail("no such state; last: $viewState")
        throw AssertionError()
    }

    @Test
    fun savedStopsAndTimetablesAreListedAndCanBeRemoved() {
        repository.favourite(stop("atco-0003"))
        repository.favourite(line("service-3"))
        repository.favourite(line("service-1"))

        val viewModel = viewModel()
        // Waits for both timetables, not just any content, since the stop and the lines may arrive
        // in separate updates.
        val state = viewModel.awaitState { !it.isLoading && it.stops.isNotEmpty() && it.timetables.size == 2 }

        assertEquals(null, state.error)
        assertFalse(state.isLoggedIn)
        assertEquals(listOf("Market Square"), state.stops.map { it.commonName })
        // The lines were saved as X3 then 1, yet the list is expected as 1 then X3, so the order
        // is not the saving order.
        assertEquals(listOf("1", "X3"), state.timetables.map { it.shortName })

        viewModel.unfavourite(state.timetables.first())
        viewModel.unfavourite(state.stops.first())
        val removed = viewModel.awaitState { it.stops.isEmpty() && it.timetables.size == 1 }
        assertEquals(listOf("X3"), removed.timetables.map { it.shortName })
    }
}
