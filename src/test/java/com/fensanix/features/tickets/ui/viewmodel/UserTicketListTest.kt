/*
 * Checks the wallet's TicketingViewModel against the local server. Tickets issued to the signed-in
 * user appear in its state, and a ticket issued to another registered user does not. A signed-out
 * wallet ends with an empty list without any request to the current user's tickets path. The view
 * model is built fresh in each test from the component's repositories, a new DateTimeRepository,
 * the shared heartbeat repository and a new TicketUiStateMapper.
 */
package com.fensanix.features.tickets.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.fensanix.api.repository.DateTimeRepository
import com.fensanix.core.data.CoreDataTestApp
import com.fensanix.features.tickets.TicketsServerTest
import com.fensanix.features.tickets.api.UiTicket
import com.fensanix.features.tickets.ui.viewmodel.mapper.TicketUiStateMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** My tickets (E1): the wallet lists the signed-in user's own tickets from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreDataTestApp::class)
class UserTicketListTest : TicketsServerTest() {

    private fun walletViewModel(): TicketingViewModel =
        TicketingViewModel.Factory(
            component.userRepository(),
            component.userTicketsRepository(),
            DateTimeRepository(),
            heartbeatRepository,
            TicketUiStateMapper()
        ).create(SavedStateHandle())

    @Test
    fun theWalletListsTheUsersTickets() {
        val user = signIn()
        val now = server.data.now()
        val day = server.data.ticketing.issueTicket(user.userId, "adult-day", now)
        val carnet = server.data.ticketing.issueTicket(user.userId, "adult-carnet", now)
        // Someone else's ticket stays out of this wallet.
        val other = server.data.users.register("bob@example.com", "secret456")
        server.data.ticketing.issueTicket(other.id, "child-day", now)

        // Waits for a loaded, non-empty list; the comparison below uses sets, so the order the
        // tickets come in does not matter.
        val state = walletViewModel().state.awaitFirst { !it.isLoading && !it.tickets.isNullOrEmpty() }

        val tickets = state.tickets!!
        assertEquals(setOf(day.id, carnet.id), tickets.map { it.ticket.id }.toSet())
        // Neither ticket has been activated, so each is expected as Inactive.
        assertTrue(tickets.all { it is UiTicket.Inactive })
        assertNull(state.viewError)
    }

    @Test
    fun aSignedOutWalletIsEmpty() {
        // tickets must be non-null here, so a finished load with an empty list passes the wait.
        val state = walletViewModel().state.awaitFirst { !it.isLoading && it.tickets != null }

        assertTrue(state.tickets!!.isEmpty())
        // The request log shows the empty list was reached without asking the server for the
        // user's tickets.
        assertTrue(requests.none { it.contains("/ticketing/users/current/tickets") })
    }
}
