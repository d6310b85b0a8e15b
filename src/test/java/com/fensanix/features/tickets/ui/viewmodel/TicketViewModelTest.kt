/*
 * Checks TicketViewModel for one ticket on the local test server. The ticket is issued, pulled
 * into the app's store through the repository, opened by id and activated. It is then checked on
 * the server and in the app's store before the screen state is read. The store is refreshed before
 * the view model is built, so the view model has a stored ticket to show. A second test opens an
 * id the server never issued and expects the NotFound error.
 */
package com.fensanix.features.tickets.ui.viewmodel

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.fensanix.core.data.CoreDataTestApp
import com.fensanix.features.tickets.TicketsServerTest
import com.fensanix.features.tickets.api.UiTicket
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** One ticket: shown as waiting for activation, then activated on the server and shown active. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreDataTestApp::class)
class TicketViewModelTest : TicketsServerTest() {

    /**
     * The ticket id goes in under the "ticket.id" key, the only entry of the handle the view model
     * is created with.
     */
    private fun viewModelFor(ticketId: String): TicketViewModel =
        TicketViewModel.Factory(component.userTicketsRepository(), heartbeatRepository)
            .create(SavedStateHandle(mapOf("ticket.id" to ticketId)))

    @Test
    fun activatingATicketMakesItActive() {
        val user = signIn()
        val ticket = server.data.ticketing.issueTicket(user.userId, "adult-day", server.data.now())
        // runBlocking holds the test until the repository's refresh from the server returns, so
        // the ticket is stored before the view model opens it.
        runBlocking { component.userTicketsRepository().refreshFromApi() }

        val viewModel = viewModelFor(ticket.id)
        val inactive = viewModel.state.awaitFirst { it.uiTicket != null }
        assertTrue(inactive.uiTicket is UiTicket.Inactive)

        viewModel.activateTicket()

        // The server activated it: no use is left, and the app's store holds it activated.
        val deadline = System.currentTimeMillis() + 10_000
        // Polls the stored ticket every 20 ms for up to 10 seconds, since the activation date can
        // reach the store after activateTicket returns; on timeout the assertions below fail and
        // print the request log.
        while (component.ticketsDataSource().getTicket(ticket.id)?.activationDate == null &&
            System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        val onServer = server.data.ticketing.ticket(user.userId, ticket.id, server.data.now())!!
        assertTrue(onServer.isActive(server.data.now()))
        assertEquals(0, onServer.remainingQuantity)
        val stored = component.ticketsDataSource().getTicket(ticket.id)
        assertNotNull("stored ticket activated; requests: $requests", stored?.activationDate)

        // The screen follows: the ticket is shown active, and stays so once the heartbeat and
        // the countdown have had their turn.
        val active = viewModel.state.awaitFirst { it.uiTicket is UiTicket.Active }
        assertEquals(ticket.id, active.uiTicket?.ticket?.id)
        val settle = System.currentTimeMillis() + 2_000
        // Runs the main looper for two seconds so work posted by the heartbeat and the countdown
        // gets its turn, then reads the current value to prove the Active state was not replaced.
        while (System.currentTimeMillis() < settle) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val shown = (viewModel.state as StateFlow<TicketViewState>).value
        assertTrue("shown: ${shown.uiTicket}", shown.uiTicket is UiTicket.Active)
    }

    @Test
    fun anUnknownTicketIsNotFound() {
        signIn()

        val state = viewModelFor("no-such-ticket").state.awaitFirst { it.error != null }

        assertEquals(TicketViewError.NotFound, state.error)
    }
}
