/*
 * Drives TopupsViewModel against the local test server in two steps. It first waits for the root
 * state listing the shop's categories. It then refreshes with one category's href and waits for
 * that category's products. The steps must come in this order, since the refresh needs the href
 * read from the first state.
 */
package com.fensanix.features.tickets.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.fensanix.core.data.CoreDataTestApp
import com.fensanix.features.tickets.TicketsServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The ticket store (E2): the shop's categories, then the products of the one chosen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreDataTestApp::class)
class TicketStoreTest : TicketsServerTest() {

    @Test
    fun aCategoryOfTheStoreListsItsProducts() {
        // The empty SavedStateHandle carries no category href, which is the case asserted below as
        // the root view.
        val viewModel = TopupsViewModel.Factory(component.topupsRepository()).create(SavedStateHandle())

        val root = viewModel.state.awaitFirst { !it.isLoading && !it.categories.isNullOrEmpty() }
        assertTrue(viewModel.isRoot)
        assertEquals(listOf("Adult tickets", "Child tickets"), root.categories!!.map { it.title })

        val adult = root.categories!!.first { it.title == "Adult tickets" }
        viewModel.refresh(adult.href)
        // The wait needs refreshing to be over and products present, so the root state read before
        // cannot pass it.
        val category = viewModel.state.awaitFirst { !it.isRefreshing && !it.topups.isNullOrEmpty() }

        assertEquals(
            listOf("adult-single", "adult-day", "adult-week", "adult-carnet", "student-week"),
            category.topups!!.map { it.id }
        )
    }
}
