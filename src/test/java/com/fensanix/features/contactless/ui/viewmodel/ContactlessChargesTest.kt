/*
 * Tests a contactless card's charges, paging and fare caps through ContactlessRepository and
 * ContactlessViewModel against the local server, with the server clock fixed at noon UTC. Cards
 * and taps are seeded straight into server.data before the repository or view model asks for them.
 * Requests then go through the HAL Retrofit client, and the view model's state flow is awaited
 * until it holds what the test needs.
 */
package com.fensanix.features.contactless.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.fensanix.api.features.ticketing.contactless.ContactlessApiService
import com.fensanix.core.data.CoreDataTestApp
import com.fensanix.features.contactless.api.repository.ContactlessRepository
import com.fensanix.features.tickets.TicketsServerTest
import com.fensanix.stubs.server.ServerData
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A contactless card's charges and fare caps against the local server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreDataTestApp::class)
class ContactlessChargesTest : TicketsServerTest() {

    /**
     * The repository is given this scope for its own work; SupervisorJob keeps one failed child
     * from cancelling the rest.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Noon, so the day's journeys below all fall in one day and one week. */
    override fun serverData() = ServerData(Clock.fixed(Instant.parse("2026-03-04T12:00:00Z"), ZoneOffset.UTC))

    @After
    fun stopScope() {
        // Cancelled after each test so that repository work started in it does not carry on into
        // the next.
        appScope.cancel()
    }

    /**
     * Each call builds a new repository on a new Retrofit service, sharing only appScope.
     */
    private fun repository() =
        ContactlessRepository(halRetrofit().create(ContactlessApiService::class.java), appScope)

    /**
     * The view model gets a fresh repository, the signed-in user's repository and an empty third
     * argument, and starts from an empty saved state.
     */
    private fun viewModel(): ContactlessViewModel =
        ContactlessViewModel.Factory(repository(), component.userRepository(), emptyMap()).create(SavedStateHandle())

    @Test
    fun aCardsChargesAreListedNewestFirstWithTheDayCapApplied() {
        val user = signIn()
        val contactless = server.data.contactless
        val now = server.data.now()
        // Funded a week back, so every tap below falls after the card was added.
        val card = contactless.addCard(user.userId, "visa", "4242", now.minusDays(7))
        contactless.tap(card, "Town Centre", "Hospital", now.minusHours(4), now.minusHours(4).plusMinutes(20), "1", 250)
        contactless.tap(card, "Hospital", "Town Centre", now.minusHours(3), now.minusHours(3).plusMinutes(20), "1", 200)
        contactless.tap(card, "Town Centre", "Station", now.minusHours(1), now.minusHours(1).plusMinutes(10), "7", 150)

        val viewModel = viewModel()
        // The card list comes first; its single entry is then opened to load the charges.
        val listed = viewModel.state.awaitFirst { it.tokenisedCards.isNotEmpty() }
        assertEquals("4242", listed.tokenisedCards.single().lastDigits)

        viewModel.viewSingle(listed.tokenisedCards.single())
        // Waits until loading has stopped and charges have arrived, since the loading flag alone
        // is false before the load begins.
        val detail = viewModel.state.awaitFirst { it.single?.isLoading == false && it.single?.charges?.isNotEmpty() == true }.single!!

        // Newest first; the third journey only costs what is left under the 5.00 day cap.
        assertEquals(listOf(50, 200, 250), detail.charges.map { it.totalCharge })
        // Newest first, so the first charge is the 11:00 journey, the one the cap cut down.
        assertEquals("Day cap", detail.charges.first().embeds.journeys.single().adjustedProduct)
        // The journey keeps its full fare of 150 while its charge, above, is only 50.
        assertEquals(150, detail.charges.first().embeds.journeys.single().fare)
        assertEquals(false, detail.moreAvailable)
        // 250 + 200 + 50 reaches the cap of 500 exactly, so the day cap stands at 100 percent.
        val dayCap = detail.fareCaps.first { it.productName == "Day cap" }
        assertEquals(500, dayCap.accumulated)
        assertEquals(100, dayCap.percent)
        // The view model's first request asks for page 1 with ten charges to a page.
        assertTrue(requests.any { it.startsWith("GET /contactless/users/current/funding-sources/${card.id}/charges?page=1&limit=10") })
    }

    @Test
    fun chargesComeInPages() {
        val user = signIn()
        val contactless = server.data.contactless
        val now = server.data.now()
        val card = contactless.addCard(user.userId, "mastercard", "1111", now.minusDays(7))
        // Twelve taps of 10, half an hour apart and ten minutes each, all on one day six days
        // back.
        repeat(12) { contactless.tap(card, "A", "B", now.minusDays(6).plusMinutes(it * 30L), now.minusDays(6).plusMinutes(it * 30L + 10), "2", 10) }
        val repository = repository()

        // The same path the server exposes for this card's charges, given relative so the client
        // resolves it.
        val chargesHref = "/contactless/users/current/funding-sources/${card.id}/charges"
        // With ten to a page, twelve charges split into 10 on page 1 and 2 on page 2.
        val first = runBlocking { repository.getSourceCharges(chargesHref, 1, 10).first() } as ContactlessRepository.Result.Charges
        val second = runBlocking { repository.getSourceCharges(chargesHref, 2, 10).first() } as ContactlessRepository.Result.Charges

        assertEquals(10, first.sourceCharges.size)
        assertEquals(2, second.sourceCharges.size)
        // Newest first across the pages: page 1 ends with a later charge than the one page 2
        // starts with.
        assertTrue(first.sourceCharges.last().created.isAfter(second.sourceCharges.first().created))
        // The export link is the charges path with /export added.
        assertTrue(first.exportLink!!.endsWith("$chargesHref/export"))
    }

    @Test
    fun anotherUsersCardIsNotFound() {
        // The card is registered to a second user, while the requests below are made as the
        // default signed-in user.
        val owner = server.data.users.register("bob@example.com", "secret123")
        val card = server.data.contactless.addCard(owner.id, "visa", "9999", server.data.now())
        signIn()

        val result = runBlocking {
            repository().getSourceCharges("/contactless/users/current/funding-sources/${card.id}/charges", 1, 10).first()
        }

        // Reading someone else's card gives an Error result carrying the server's 404 rather than
        // an empty list.
        assertEquals(404, (result as ContactlessRepository.Result.Error).error.code)
    }
}
