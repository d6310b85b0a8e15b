/*
 * Checks the tickets data source's round trip with tickets fetched from the local API server by
 * the app's TicketsApiService. Tickets are saved, read back field by field, saved again to replace
 * them, cleared, and sorted out on save. serverTickets signs in, issues one ticket per product id
 * and fetches them. The tests then alter the fetched objects before saving to build the expired,
 * unsupported and used-up cases. Notified-ticket records are kept apart, each with its own expiry.
 */
package com.fensanix.core.data.source

import com.fensanix.api.ApiResponse
import com.fensanix.api.features.common.Link
import com.fensanix.api.features.ticketing.tickets.PassengerBarcode
import com.fensanix.api.features.ticketing.tickets.UserTicket
import com.fensanix.api.features.ticketing.verifications.VerificationRequirement
import com.fensanix.core.data.CoreDataServerTest
import com.fensanix.core.data.CoreDataTestApp
import com.fensanix.core.data.di.CoreDataModule
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The tickets store keeps the tickets the server sent, as the app read them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreDataTestApp::class)
class TicketsDatabaseSourceTest : CoreDataServerTest() {

    /**
     * A getter, so each use asks component for the data source again.
     */
    private val source get() = component.ticketsDataSource()

    /** The signed-in user's tickets as the app's TicketsApiService reads them from the server. */
    private fun serverTickets(vararg products: String): List<UserTicket> = runBlocking {
        val user = signIn()
        products.forEach { server.data.ticketing.issueTicket(user.userId, it, server.data.now()) }
        // The response must be Success with an embeds block; the cast or the !! fails the test
        // otherwise.
        val response = CoreDataModule().providesTicketsApiService(halRetrofit()).getUserTickets()
        (response as ApiResponse.Success).data.embeds!!.userTickets
    }

    @Test
    fun storedTicketsAreReadBackWithTheirDetails() {
        val tickets = serverTickets("adult-day", "adult-carnet")

        source.saveTickets(tickets)

        assertTrue(source.userHasTickets())
        // Keyed by id, so stored order is not compared.
        val stored = source.getTickets().associateBy { it.id }
        assertEquals(tickets.map { it.id }.toSet(), stored.keys)
        tickets.forEach { ticket ->
            val read = stored.getValue(ticket.id)
            assertEquals(ticket.topup.title, read.topup.title)
            // Joda DateTime equality also compares chronology and zone, so comparing millis checks
            // only the instant.
            assertEquals(ticket.expiry.millis, read.expiry.millis)
            assertEquals(ticket.remainingQuantity, read.remainingQuantity)
            assertEquals(ticket.links.activateLink.href, read.links.activateLink.href)
            // Both barcodes are cast to PassengerBarcode, and the secret must survive storage.
            assertEquals((ticket.barcode as PassengerBarcode).secret, (read.barcode as PassengerBarcode).secret)
            assertEquals(ticket.embeds.wordsOfTheDay.map { it.word }, read.embeds.wordsOfTheDay.map { it.word })
        }
        // getTicket by id must find the carnet among the stored tickets.
        assertEquals(ticket("adult-carnet", stored.values).id, source.getTicket(ticket("adult-carnet", stored.values).id)!!.id)
    }

    @Test
    fun savingATicketAgainReplacesItAndClearingEmptiesTheStore() {
        val ticket = serverTickets("adult-carnet").single()
        source.saveTickets(listOf(ticket))

        ticket.remainingQuantity = 3
        // The same ticket object is saved again after the change; the store then holds a single
        // entry with quantity 3, so saving replaces by id.
        source.saveTickets(listOf(ticket))

        assertEquals(listOf(3), source.getTickets().map { it.remainingQuantity })
        source.clearTickets()
        assertFalse(source.userHasTickets())
        // After clearTickets, neither userHasTickets nor getTicket by id finds anything.
        assertNull(source.getTicket(ticket.id))
    }

    @Test
    fun expiredUnsupportedAndUsedUpTicketsAreSortedOut() {
        val (expired, unsupported, carnet) = serverTickets("adult-single", "adult-day", "adult-carnet")
        // The three fetched tickets are bent into the three cases before a single save.
        expired.expiry = DateTime.now().minusHours(1)
        // The test expects a ticket with these two verification requirements to be left out of
        // getTickets.
        unsupported.links.verificationRequirements = arrayListOf(requirement("type:photo"), requirement("type:physical_location"))
        // A carnet use that ran out with uses left goes back to waiting for activation
        carnet.activationDate = DateTime.now().minusHours(3)
        carnet.expiry = DateTime.now().minusHours(1)
        carnet.remainingQuantity = 9
        carnet.links.activateLink = Link("")

        source.saveTickets(listOf(expired, unsupported, carnet))

        // Only the expired ticket is listed by getExpiredTickets, and the carnet is the only
        // ticket getTickets returns.
        assertEquals(listOf(expired.id), source.getExpiredTickets().map { it.id })
        val reset = source.getTickets().single()
        assertEquals(carnet.id, reset.id)
        // The reset clears activationDate, pushes expiry more than three days ahead, and rebuilds
        // the activate link from the ticket id in place of the empty Link set above.
        assertNull(reset.activationDate)
        assertTrue(reset.expiry.isAfter(DateTime.now().plusDays(3)))
        assertEquals("/ticketing/users/current/tickets/${carnet.id}/activate", reset.links.activateLink.href)
    }

    @Test
    fun notifiedTicketsAreKeptUntilTheirExpiry() {
        source.saveNotifiedTicket("ticket-1", DateTime.now().plusHours(1))
        source.saveNotifiedTicket("ticket-2", DateTime.now().minusMinutes(1))

        // getNotifiedTickets gives pairs whose first is the ticket id; the entry whose expiry
        // passed a minute ago is not returned.
        val notified = source.getNotifiedTickets().map { it.first }
        assertTrue("ticket-1" in notified)
        assertFalse("ticket-2" in notified)
    }

    /**
     * first throws NoSuchElementException when no ticket's topup id matches the product.
     */
    private fun ticket(product: String, tickets: Collection<UserTicket>) = tickets.first { it.topup.id == product }

    private fun requirement(type: String) = VerificationRequirement(id = type, type = type)
}
