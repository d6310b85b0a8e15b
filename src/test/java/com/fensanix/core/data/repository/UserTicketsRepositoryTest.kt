/*
 * Checks UserTicketsRepository's ticket and permit flows against the local API server and the
 * tickets data source. refreshUserTickets starts a refresh whose outcome appears on
 * activeTicketsFlow; next() reads it and waits up to ten seconds for the first emission.
 * refreshFromApi, activateTicket and redeemCode are suspend calls awaited directly. Tickets are
 * issued on the server for the signed-in user, and what the repository reports is compared with
 * the local store. Stopping the server forces the failure paths.
 */
package com.fensanix.core.data.repository

import com.fensanix.api.ApiResponse
import com.fensanix.core.data.CoreDataServerTest
import com.fensanix.core.data.CoreDataTestApp
import com.fensanix.core.data.repository.UserTicketsRepository.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The user's tickets: fetched from the server into the local store, activated and redeemed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreDataTestApp::class)
class UserTicketsRepositoryTest : CoreDataServerTest() {

    /**
     * A getter, so each use asks component for the repository again rather than holding one
     * instance.
     */
    private val repository get() = component.userTicketsRepository()

    /**
     * withTimeout turns a flow that never emits into a TimeoutCancellationException after 10_000
     * ms, so the test fails instead of hanging.
     */
    private fun Flow<Response>.next(): Response = runBlocking { withTimeout(10_000) { first() } }

    @Test
    fun signedOutUserHasNoTickets() {
        repository.refreshUserTickets(true)

        // With no one signed in, the flow emits the NotLoggedIn object itself, hence assertSame.
        assertSame(Response.NotLoggedIn, repository.activeTicketsFlow().next())
    }

    @Test
    fun refreshBringsTheServersTicketsIntoTheStore() {
        val user = signIn()
        server.data.ticketing.issueTicket(user.userId, "adult-day", server.data.now())
        server.data.ticketing.issueTicket(user.userId, "child-single", server.data.now())

        repository.refreshUserTickets(true)

        val response = repository.activeTicketsFlow().next() as Response.Success
        // Compared as sets, so the order in which the tickets arrive plays no part; titles come
        // from each ticket's topup.
        assertEquals(setOf("Adult day", "Child single"), response.tickets.map { it.topup.title }.toSet())
        assertNull(response.lastError)
        // Both issued tickets must also be in the data source, not only in the response.
        assertEquals(2, component.ticketsDataSource().getTickets().size)
    }

    @Test
    fun aPermitsRefreshDoesNotDropTheTicketsRefresh() {
        val user = signIn()
        server.data.ticketing.issueTicket(user.userId, "adult-day", server.data.now())

        repository.refreshUserTickets(true)
        // The permits refresh starts straight after the tickets refresh; the tickets flow must
        // still deliver the tickets result.
        repository.refreshUserPermits()

        val response = repository.activeTicketsFlow().next() as Response.Success
        assertEquals(listOf("Adult day"), response.tickets.map { it.topup.title })
    }

    @Test
    fun failedRefreshShowsTheStoredTicketsWithTheError() {
        val user = signIn()
        server.data.ticketing.issueTicket(user.userId, "adult-day", server.data.now())
        // refreshFromApi fills the store while the server is up; stopping the server afterwards
        // makes the next refresh fail.
        runBlocking { repository.refreshFromApi() }
        server.stop()

        repository.refreshUserTickets(true)

        val response = repository.activeTicketsFlow().next() as Response.Success
        // The failed refresh still answers Success with the stored tickets and reports the failure
        // in lastError.
        assertEquals(listOf("Adult day"), response.tickets.map { it.topup.title })
        assertNotNull(response.lastError)
    }

    @Test
    fun failedRefreshWithNothingStoredIsAnError() {
        signIn()
        server.stop()

        repository.refreshUserTickets(true)

        // With nothing stored, the same failure is an ApiError instead.
        assertTrue(repository.activeTicketsFlow().next() is Response.ApiError)
    }

    @Test
    fun expiredTicketsAreNotActive() {
        val user = signIn()
        server.data.ticketing.issueTicket(user.userId, "adult-day", server.data.now())
        runBlocking { repository.refreshFromApi() }
        val stored = component.ticketsDataSource().getTickets().single()
        // Only the stored copy's expiry is moved a minute into the past and saved back; the
        // server's ticket is untouched.
        stored.expiry = DateTime.now().minusMinutes(1)
        repository.saveTicket(stored)

        repository.refreshUserTickets(false)

        // The ticket is still stored, but it has expired, so the active list is empty.
        assertEquals(emptyList<Any>(), (repository.activeTicketsFlow().next() as Response.Success).tickets)
    }

    @Test
    fun activatingATicketStoresTheActivatedTicket() = runBlocking {
        val user = signIn()
        val issued = server.data.ticketing.issueTicket(user.userId, "adult-carnet", server.data.now())
        repository.refreshFromApi()
        val ticket = component.ticketsDataSource().getTicket(issued.id)!!
        assertTrue(ticket.canActivate)

        val activated = (repository.activateTicket(ticket) as ApiResponse.Success).data

        assertTrue(activated.isActivated())
        // After one activation, both the returned ticket and the stored copy report 9 uses left.
        assertEquals(9, activated.remainingQuantity)
        val stored = component.ticketsDataSource().getTicket(issued.id)!!
        assertTrue(stored.isActivated())
        assertEquals(9, stored.remainingQuantity)
        // getTicket with fromApi = false reads the ticket from the store and wraps it in a
        // one-element list.
        val single = withTimeout(10_000) { repository.getTicket(issued.id, fromApi = false).first() } as Response.Success
        assertEquals(issued.id, single.tickets.single().id)
        // A second activation while the first use runs is refused, and the store keeps the ticket
        val refused = repository.activateTicket(ticket) as ApiResponse.ClientError
        assertEquals(422, refused.code)
        assertEquals(9, component.ticketsDataSource().getTicket(issued.id)!!.remainingQuantity)
    }

    @Test
    fun redeemedVoucherAddsItsTicketOnce() = runBlocking {
        signIn()

        // The code is sent in lower case and returned in upper case; redeeming it again in upper
        // case is then a 409 duplicate.
        val voucher = (repository.redeemCode("welc-omea-dult") as ApiResponse.Success).data

        assertEquals("WELC-OMEA-DULT", voucher.code)
        assertEquals(listOf("Adult day"), component.ticketsDataSource().getTickets().map { it.topup.title })
        val again = repository.redeemCode("WELC-OMEA-DULT") as ApiResponse.ClientError
        assertEquals(409, again.code)
        // The refused repeat adds nothing to the store, and an unknown code is a 404.
        assertEquals(1, component.ticketsDataSource().getTickets().size)
        assertEquals(404, (repository.redeemCode("NO-SUCH-CODE") as ApiResponse.ClientError).code)
    }

    @Test
    fun permitsNeedASignedInUser() {
        repository.refreshUserPermits()
        // permits is a flow property read the same way: signed out it emits NotLoggedIn, and
        // signed in with no permits it emits an empty Permits list.
        assertSame(Response.NotLoggedIn, repository.permits.next())

        signIn()
        repository.refreshUserPermits()
        assertEquals(emptyList<Any>(), (repository.permits.next() as Response.Permits).permits)
    }
}
