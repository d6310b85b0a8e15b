/*
 * Opens CoverageViewModel with a coverage href in its saved state, as the coverage map does, and
 * waits for loading to end against the local server. The href comes from a top-up product's
 * embedded coverage, so the product and the zone are read through the same server data.
 */
package com.fensanix.features.coverage.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.fensanix.api.ApiResponse
import com.fensanix.api.features.ticketing.coverage.CoverageApiService
import com.fensanix.core.data.CoreDataTestApp
import com.fensanix.features.tickets.TicketsServerTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The zone a product is valid in, opened from its details as the coverage map opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreDataTestApp::class)
class CoverageViewModelTest : TicketsServerTest() {

    /**
     * Created lazily so the server from the base class is running before Retrofit is built.
     */
    private val api: CoverageApiService by lazy { halRetrofit().create(CoverageApiService::class.java) }

    /**
     * The href reaches the view model only through its saved state under EXTRA_COVERAGE_HREF.
     */
    private fun coverageFor(href: String): CoverageViewModel =
        CoverageViewModel.Factory(api).create(SavedStateHandle(mapOf(CoverageViewModel.EXTRA_COVERAGE_HREF to href)))

    @Test
    fun showsTheZoneOfAProduct() {
        // Product lookups are suspend calls, so the test blocks on one and expects a Success.
        val product = runBlocking { component.topupsRepository().getTopupById("adult-week") } as ApiResponse.Success
        // The product's embedded coverage carries its own self link, which is what the map passes
        // on.
        val href = product.data.embeds.coverage.links.self.href

        // Waits until loading has finished, since coverage is null while loading as well.
        val state = coverageFor(href).state.awaitFirst { !it.isLoading }

        val coverage = state.coverage!!
        assertEquals("Riverside zone", coverage.name)
        assertEquals("/ticketing/coverage/riverside/area", coverage.links.area?.href)
    }

    @Test
    fun anUnknownZoneClosesTheMap() {
        // A path the server does not know.
        val state = coverageFor("/ticketing/coverage/nowhere").state.awaitFirst { !it.isLoading }

        // A failed load leaves no coverage in the state.
        assertNull(state.coverage)
    }
}
