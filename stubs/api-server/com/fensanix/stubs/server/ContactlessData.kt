// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: the contactless (pay-as-you-go) bank cards of each user,
// the journeys charged to them and their tokenisation requests.
package com.fensanix.stubs.server

import java.time.DayOfWeek
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The users' contactless cards. A card enters through tokenisation: the app opens a request, the
 * user types the card details into the request's card form (here: [completeTokenisation]), and the
 * app registers the request's token as a funding source. Journeys tapped with a card are charged to
 * it ([tap]); the card's fare caps ([CAPS], for some also [MONTH_CAP]) limit what a day, a week or
 * a month costs.
 */
class ContactlessData {

    /**
     * [scheme] is the card network as the app names it, in lower case ("visa", "mastercard", ...);
     * [caps] are the fare caps its journeys count towards.
     */
    data class Card(
        val id: String,
        val userId: String,
        val scheme: String,
        val lastDigits: String,
        val added: ZonedDateTime,
        val caps: List<Cap> = CAPS
    )

    /** One tapped journey; [end] and [to] are null while the passenger hasn't tapped off. */
    data class Tap(
        val cardId: String,
        val from: String,
        val to: String?,
        val start: ZonedDateTime,
        val end: ZonedDateTime?,
        val route: String,
        /** The fare of the journey, in pence, before any cap. */
        val fare: Int
    )

    /** What a journey finally cost, once the caps are applied. */
    data class Charge(val tap: Tap, val charged: Int, val capApplied: Cap?)

    data class Cap(val name: String, val limit: Int, val period: ChronoUnit)

    data class TokenisationRequest(
        val id: String,
        val userId: String,
        val deadline: ZonedDateTime,
        @Volatile var status: String = STATUS_PENDING,
        @Volatile var tokenId: String? = null
    )

    private val cards = CopyOnWriteArrayList<Card>()
    private val taps = CopyOnWriteArrayList<Tap>()
    private val requests = ConcurrentHashMap<String, TokenisationRequest>()
    /** Token id to the card details typed for it, until the token is registered. */
    private val tokens = ConcurrentHashMap<String, Pair<String, String>>()

    fun cardsOf(userId: String): List<Card> = cards.filter { it.userId == userId }.sortedByDescending { it.added }

    fun card(userId: String, cardId: String): Card =
        cards.find { it.id == cardId && it.userId == userId } ?: throw ApiProblem(404, "Not found", "No card $cardId")

    /** Registers a card for [userId] directly (as a finished tokenisation would). */
    fun addCard(userId: String, scheme: String, lastDigits: String, now: ZonedDateTime, caps: List<Cap> = CAPS): Card =
        Card("card-" + UUID.randomUUID().toString().take(8), userId, scheme.lowercase(), lastDigits, now, caps).also { cards += it }

    fun deleteCard(userId: String, cardId: String) {
        val card = card(userId, cardId)
        cards.remove(card)
        taps.removeAll { it.cardId == card.id }
    }

    /** A journey tapped with [card]; its charge is computed when the charges are read. */
    fun tap(card: Card, from: String, to: String?, start: ZonedDateTime, end: ZonedDateTime?, route: String, fare: Int): Tap =
        Tap(card.id, from, to, start, end, route, fare).also { taps += it }

    /**
     * The card's charges, newest first. Journeys are charged in the order they were made: each
     * costs its fare, or the maximum fare when not tapped off, but never more than what is left
     * under each of the card's caps (the day's, the week's, ...).
     */
    fun chargesOf(card: Card): List<Charge> {
        val spent = mutableMapOf<Pair<Cap, ZonedDateTime>, Int>()
        return taps.filter { it.cardId == card.id }.sortedBy { it.start }.map { tap ->
            var charged = if (tap.end == null) MAXIMUM_FARE else tap.fare
            var applied: Cap? = null
            card.caps.forEach { cap ->
                val key = cap to periodStart(cap, tap.start)
                val left = (cap.limit - (spent[key] ?: 0)).coerceAtLeast(0)
                if (charged > left) {
                    charged = left
                    applied = cap
                }
            }
            card.caps.forEach { cap ->
                val key = cap to periodStart(cap, tap.start)
                spent[key] = (spent[key] ?: 0) + charged
            }
            Charge(tap, charged, applied)
        }.reversed()
    }

    /** The caps' progress at [now]: what the card has been charged in each cap's current period. */
    fun capsOf(card: Card, now: ZonedDateTime): List<Triple<Cap, Int, ZonedDateTime>> {
        val charges = chargesOf(card)
        return card.caps.map { cap ->
            val start = periodStart(cap, now)
            val end = start.plus(1, cap.period)
            val accumulated = charges.filter { !it.tap.start.isBefore(start) && it.tap.start.isBefore(end) }.sumOf { it.charged }
            Triple(cap, accumulated, end)
        }
    }

    fun openTokenisation(userId: String, now: ZonedDateTime): TokenisationRequest =
        TokenisationRequest("tok-req-" + UUID.randomUUID().toString().take(8), userId, now.plusMinutes(15))
            .also { requests[it.id] = it }

    fun tokenisation(userId: String, id: String): TokenisationRequest? =
        requests[id]?.takeIf { it.userId == userId }

    /** The user typed the card's details into the request's form: the request now holds a token. */
    fun completeTokenisation(requestId: String, scheme: String, lastDigits: String): String {
        val request = requests[requestId] ?: throw ApiProblem(404, "Not found", "No tokenisation request $requestId")
        val token = "tok-" + UUID.randomUUID().toString().take(12)
        tokens[token] = scheme to lastDigits
        request.tokenId = token
        request.status = STATUS_COMPLETE
        return token
    }

    /** Makes the card of a registered token one of [userId]'s cards; null for an unknown token. */
    fun registerToken(userId: String, tokenId: String, now: ZonedDateTime): Card? =
        tokens.remove(tokenId)?.let { (scheme, digits) -> addCard(userId, scheme, digits, now) }

    /** A request past its deadline no longer exists. */
    fun expireTokenisations(now: ZonedDateTime) {
        requests.values.removeIf { it.status == STATUS_PENDING && now.isAfter(it.deadline) }
    }

    private fun periodStart(cap: Cap, time: ZonedDateTime): ZonedDateTime = when (cap.period) {
        ChronoUnit.WEEKS -> time.truncatedTo(ChronoUnit.DAYS).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        ChronoUnit.MONTHS -> time.truncatedTo(ChronoUnit.DAYS).withDayOfMonth(1)
        else -> time.truncatedTo(ChronoUnit.DAYS)
    }

    companion object {
        const val STATUS_PENDING = "PENDING"
        const val STATUS_COMPLETE = "COMPLETE"

        /** What a journey costs when the passenger didn't tap off, in pence. */
        const val MAXIMUM_FARE = 600

        val DAY_CAP = Cap("Day cap", 500, ChronoUnit.DAYS)
        val WEEK_CAP = Cap("Week cap", 2000, ChronoUnit.WEEKS)
        val CAPS = listOf(DAY_CAP, WEEK_CAP)
        val MONTH_CAP = Cap("Month cap", 7000, ChronoUnit.MONTHS)

        const val OPERATOR_NAME = "Local Buses"
    }
}
