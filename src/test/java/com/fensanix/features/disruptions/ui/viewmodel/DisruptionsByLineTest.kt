/*
 * Follows a line's disruptions from the local server into the disruptions intent, and from the
 * intent's extras into the view models' state. handleOf turns an intent's extras into a
 * SavedStateHandle, so a view model is created as if launched by that intent. The full list's view
 * model loads from DisruptionsRepository in the background and is polled on the main looper.
 */
package com.fensanix.features.disruptions.ui.viewmodel

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.fensanix.api.features.network.lines.LinesApiService
import com.fensanix.core.data.CoreDataServerTest
import com.fensanix.core.data.CoreDataTestApp
import com.fensanix.core.data.di.CoreDataModule
import com.fensanix.core.data.repository.LinesRepository
import com.fensanix.features.disruptions.di.DisruptionsUiModule
import com.fensanix.framework.di.FrameworkModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * D12: the disruptions of a line, from the local server through LinesRepository, the disruptions
 * intent and the filtered list's view model; and the full list through DisruptionsRepository.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreDataTestApp::class)
class DisruptionsByLineTest : CoreDataServerTest() {

    /**
     * Lazy so it is built only after the base class has started the server.
     */
    private val linesRepository by lazy {
        val retrofit = halRetrofit()
        LinesRepository(
            retrofit.create(LinesApiService::class.java),
            CoreDataModule().providesSearchApiService(retrofit),
            FrameworkModule().providesSharedAppScope()
        )
    }

    /**
     * Every extra is copied under its own key; the intent must carry extras.
     */
    private fun handleOf(extras: android.os.Bundle?): SavedStateHandle =
        SavedStateHandle(extras!!.keySet().associateWith { extras.get(it) })

    @Test
    fun disruptionsFilteredByLine() = runBlocking {
        // Alerts are requested so that the line comes with its disruptions embedded.
        val line = linesRepository.getAllLines(includeAlerts = true, includeChanges = false).getOrThrow()
            .first { it.shortName == "1" }

        // Two alerts are passed, so the intent carries the list of disruptions.
        val intent = DisruptionsUiModule(app).createViewDisruptionsIntent(app, line.embeds.alerts!!, fromLines = listOf(line))
        // The factory takes no repository: the state is built from the extras alone, so it is read
        // at once without waiting.
        val state = FilteredDisruptionsListViewModel.Factory().create(handleOf(intent.extras)).viewState

        assertFalse(state.isLoading)
        assertEquals(listOf("disruption-1", "disruption-2"), state.disruptions.map { it.id })
        assertEquals(listOf("1"), state.fromLines!!.map { it.shortName })
        assertNull(state.fromStop)
    }

    @Test
    fun oneDisruptionOpensItsDetailInstead() = runBlocking {
        val line = linesRepository.getAllLines(includeAlerts = true, includeChanges = false).getOrThrow()
            .first { it.shortName == "1" }

        // Only the first alert is passed.
        val intent = DisruptionsUiModule(app).createViewDisruptionsIntent(app, line.embeds.alerts!!.take(1), fromLines = listOf(line))

        // With a single disruption, the intent carries that one id under EXTRA_DISRUPTION, so its
        // detail opens.
        assertEquals("disruption-1", intent.getStringExtra(DisruptionsUiModule.EXTRA_DISRUPTION))
        // With a single disruption, no list extra is set.
        assertFalse(intent.hasExtra(DisruptionsUiModule.EXTRA_DISRUPTIONS))
    }

    @Test
    fun withoutDisruptionsTheFilteredListKeepsLoading() {
        // An empty saved state gives the view model nothing to show.
        val state = FilteredDisruptionsListViewModel.Factory().create(SavedStateHandle()).viewState

        // With no disruptions passed in, the state stays loading with an empty list.
        assertTrue(state.isLoading)
        assertTrue(state.disruptions.isEmpty())
    }

    @Test
    fun listKeepsOnlyTheDisruptionsPassedIn() {
        // Only two ids are passed; the repository's other disruptions must be filtered out.
        val viewModel = DisruptionsListViewModel.Factory(component.disruptionsRepository())
            .create(SavedStateHandle(mapOf(DisruptionsUiModule.EXTRA_DISRUPTIONS to arrayListOf("disruption-2", "disruption-3"))))

        // The load resumes on the main looper once the server has answered.
        val deadline = System.currentTimeMillis() + 10_000
        // Stops as soon as any disruption shows up, or after ten seconds.
        while (viewModel.viewState.disruptions.isEmpty() && System.currentTimeMillis() < deadline) {
            // Runs the main looper so the load's result reaches the state.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // Only the ids passed in are kept, in the same order.
        assertEquals(listOf("disruption-2", "disruption-3"), viewModel.viewState.disruptions.map { it.id })
        // Loading has ended once the list is filled.
        assertFalse(viewModel.viewState.isLoading)
    }
}
