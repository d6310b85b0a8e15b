package com.fensanix.features.explore.ui.viewmodel

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.fensanix.api.features.network.lines.LinesApiService
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.core.data.CoreDataServerTest
import com.fensanix.core.data.CoreDataTestApp
import com.fensanix.core.data.di.CoreDataModule
import com.fensanix.core.data.repository.LinesRepository
import com.fensanix.framework.di.FrameworkModule
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Choosing the lines the explore map tracks (D2), through LineSelectionViewModel on the local
 * API server: every line filtered on the phone, or favourites plus a search of the API when
 * exploreLiveBusesSearch is on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreDataTestApp::class)
class LineSelectionViewModelTest : CoreDataServerTest() {

    private fun viewModel(apiSearch: Boolean): LineSelectionViewModel {
        val retrofit = halRetrofit()
        val lines = LinesRepository(
            retrofit.create(LinesApiService::class.java),
            CoreDataModule().providesSearchApiService(retrofit),
            FrameworkModule().providesSharedAppScope()
        )
        return LineSelectionViewModel.Factory(
            lines,
            component.favouritesRepository(),
            mapOf(ConfigFeatureKey.exploreLiveBusesSearch to apiSearch)
        ).create(SavedStateHandle())
    }

    private fun LineSelectionViewModel.awaitState(done: (LinesViewState) -> Boolean): LinesViewState {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            // The searches wait 250 ms on the main looper before they run, so its clock moves on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            viewState.takeIf(done)?.let { return it }
            Thread.sleep(20)
        }
        fail("no such state; last: $viewState")
        throw AssertionError()
    }

    @Test
    fun everyLineThenFilteredOnThePhone() {
        val viewModel = viewModel(apiSearch = false)

        val loaded = viewModel.awaitState { it.lines != null && !it.isSearching }
        assertEquals(listOf("1", "2", "X3"), loaded.lines!!.map { it.shortName })
        assertNull(loaded.error)

        // Lines are matched on their names and descriptions: only X3 runs to Northbrook.
        viewModel.search("northbrook")
        val found = viewModel.awaitState { it.query == "northbrook" && !it.isLoading }
        assertEquals(listOf("X3"), found.lines!!.map { it.shortName })

        // A blank query brings every line back.
        viewModel.search("")
        val all = viewModel.awaitState { it.query == null && it.lines?.size == 3 }
        assertEquals(listOf("1", "2", "X3"), all.lines!!.map { it.shortName })
    }

    @Test
    fun searchOfTheApiWithoutFavourites() {
        val viewModel = viewModel(apiSearch = true)

        viewModel.search("eastfield")
        val found = viewModel.awaitState { it.query == "eastfield" && !it.isLoading && it.lines != null }
        assertEquals(listOf("2", "X3"), found.lines!!.map { it.shortName })
        // No favourite lines are saved on this phone.
        assertEquals(emptyList<Any>(), found.favourites)
    }
}
