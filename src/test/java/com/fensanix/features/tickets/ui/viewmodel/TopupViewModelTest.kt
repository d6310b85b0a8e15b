/*
 * Builds TopupViewModel for a product id passed in its SavedStateHandle and checks the state the
 * local shop server leads to. A known id gives the product's title, price and schedule
 * description. An unknown id gives an error and no product.
 */
package com.fensanix.features.tickets.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.fensanix.core.data.CoreDataTestApp
import com.fensanix.features.tickets.TicketsServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A product's details, read from the shop on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreDataTestApp::class)
class TopupViewModelTest : TicketsServerTest() {

    private fun viewModelFor(topupId: String): TopupViewModel =
        TopupViewModel.Factory(component.topupsRepository(), component.userRepository())
            .create(SavedStateHandle(mapOf("topup.id" to topupId)))

    @Test
    fun showsAProductsPriceAndValidity() {
        // Stopping on an error as well as on a product lets assertNull report the error instead of
        // the wait running out.
        val state = viewModelFor("adult-week").state.awaitFirst { it.topup != null || it.anyError != null }

        assertNull(state.anyError)
        val topup = state.topup!!
        assertEquals("Adult week", topup.title)
        assertEquals(2000, topup.price)
        assertEquals("Valid for 1 week from activation", topup.embeds.schedule?.description)
    }

    @Test
    fun anUnknownProductIsAnError() {
        // The same two-way wait, so a product wrongly found shows in assertNull rather than as a
        // timed-out wait.
        val state = viewModelFor("no-such-product").state.awaitFirst { it.anyError != null || it.topup != null }

        assertNotNull(state.anyError)
        assertNull(state.topup)
    }
}
