// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: the ticket shop (products by category, the zone they
// cover), the tickets each user holds, and the voucher codes that can be redeemed for tickets.
package com.fensanix.stubs.server

import java.time.Duration
import java.time.ZonedDateTime
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * The ticketing part of the data set. Products ([products]) sit in [categories]; a user holds the
 * tickets issued to them ([issueTicket]: after a purchase, or by redeeming a voucher code), kept
 * in memory per user id. A ticket is activated ([activate]) one use at a time: it is then valid
 * for its product's period, after which a ticket with uses left can be activated again until its
 * purchase expiry.
 */
class TicketingData(val operator: OperatorDetails) {

    /** The zone the products are valid in, its area a ring of (lat, lng) corners. */
    data class Coverage(
        val id: String,
        val name: String,
        val description: String,
        val background: String,
        val foreground: String,
        val area: List<Pair<Double, Double>>
    )

    data class PassengerClass(val id: String, val name: String)

    /** A shop category; [type] is what the shop root groups its categories by. */
    data class Category(
        val id: String,
        val title: String,
        val description: String,
        val type: String,
        val background: String,
        val foreground: String
    )

    /**
     * A product: [quantity] uses, each valid for [value] [unit]s (hour, day or week) from its
     * activation; [price] in pence. [verification] names the requirement (VerificationData) its
     * buyer must meet, if any.
     */
    data class Product(
        val id: String,
        val title: String,
        val description: String,
        val category: String,
        val passengerClass: PassengerClass,
        val price: Int,
        val quantity: Int,
        val unit: String,
        val value: Int,
        val verification: String? = null
    ) {
        val validity: Duration
            get() = when (unit) {
                "hour" -> Duration.ofHours(value.toLong())
                "week" -> Duration.ofDays(7L * value)
                else -> Duration.ofDays(value.toLong())
            }
    }

    /**
     * A ticket held by [userId]. [activationDate] and [expiry] change as it is used: before its
     * first activation (and between uses) [expiry] is the purchase expiry.
     */
    class Ticket(
        val id: String,
        val userId: String,
        val product: Product,
        val purchaseDate: ZonedDateTime,
        val purchaseExpiry: ZonedDateTime,
        val price: Int,
        val secret: String
    ) {
        @Volatile var activationDate: ZonedDateTime? = null
        @Volatile var expiry: ZonedDateTime = purchaseExpiry
        @Volatile var remainingQuantity: Int = product.quantity

        /** Active at [now]: activated and not yet expired. */
        fun isActive(now: ZonedDateTime) = activationDate != null && now.isBefore(expiry)

        /** Another use can be activated: none is active, uses are left and the purchase hasn't expired. */
        fun canActivate(now: ZonedDateTime) = !isActive(now) && remainingQuantity > 0 && now.isBefore(purchaseExpiry)

        /** A finished use of a ticket with uses left goes back to waiting for its next activation. */
        @Synchronized
        fun settle(now: ZonedDateTime) {
            if (activationDate == null) return
            if (!now.isBefore(expiry) && remainingQuantity > 0 && now.isBefore(purchaseExpiry)) {
                activationDate = null
                expiry = purchaseExpiry
            }
        }
    }

    /** A voucher code that gives one ticket for [productId] to whoever redeems it first. */
    class Voucher(val code: String, val productId: String, val created: ZonedDateTime?, val validDays: Long) {
        @Volatile var redeemedBy: String? = null
        @Volatile var redeemed: ZonedDateTime? = null
        @Volatile var ticketId: String? = null
    }

    val coverage = Coverage(
        "riverside", "Riverside zone", "All buses within Riverside, Eastfield and Northbrook", "#C14953", "#FFFFFF",
        listOf(51.5060 to -0.6250, 51.5060 to -0.5780, 51.4700 to -0.5780, 51.4700 to -0.6250)
    )

    val adult = PassengerClass("adult", "Adult")
    val child = PassengerClass("child", "Child")

    val categories: List<Category> = listOf(
        Category("adult-tickets", "Adult tickets", "Tickets for passengers aged 16 and over", "adult", "#C14953", "#FFFFFF"),
        Category("child-tickets", "Child tickets", "Tickets for passengers aged 5 to 15", "child", "#2E6F95", "#FFFFFF")
    )

    /** How the shop root groups its categories: by their `type`. */
    val categoryGroups: List<Triple<String, String, String>> = listOf(
        Triple("Adult", "type", "adult"),
        Triple("Child", "type", "child")
    )

    val products: List<Product> = listOf(
        Product("adult-single", "Adult single", "One journey, valid for 2 hours from activation", "adult-tickets", adult, 250, 1, "hour", 2),
        Product("adult-day", "Adult day", "Unlimited travel for a day from activation", "adult-tickets", adult, 500, 1, "day", 1),
        Product("adult-week", "Adult week", "Unlimited travel for 7 days from activation", "adult-tickets", adult, 2000, 1, "week", 1),
        Product("adult-carnet", "Adult 10 singles", "Ten journeys, each valid for 2 hours from activation", "adult-tickets", adult, 2000, 10, "hour", 2),
        Product("child-single", "Child single", "One journey, valid for 2 hours from activation", "child-tickets", child, 150, 1, "hour", 2),
        Product("child-day", "Child day", "Unlimited travel for a day from activation", "child-tickets", child, 300, 1, "day", 1),
        Product("student-week", "Student week", "Unlimited travel for 7 days from activation, for students", "adult-tickets", adult, 1400, 1, "week", 1, "student")
    )

    /** Days a bought ticket can be activated in. */
    val purchaseValidDays = 30L

    private val tickets = ConcurrentHashMap<String, MutableList<Ticket>>()

    private val vouchers = ConcurrentHashMap<String, Voucher>().apply {
        listOf(
            Voucher("WELC-OMEA-DULT", "adult-day", null, 90),
            Voucher("WELC-OMEC-HILD", "child-day", null, 90),
            Voucher("TENS-INGL-ES10", "adult-carnet", null, 90)
        ).forEach { put(it.code, it) }
    }

    fun product(id: String): Product? = products.firstOrNull { it.id == id }

    fun category(id: String): Category? = categories.firstOrNull { it.id == id }

    fun productsIn(category: Category): List<Product> = products.filter { it.category == category.id }

    /** Issues a ticket for [productId] to [userId], bought at [now] for [price] (the product's by default). */
    fun issueTicket(userId: String, productId: String, now: ZonedDateTime, price: Int? = null): Ticket {
        val product = product(productId) ?: throw ApiProblem(404, "Not found", "No product '$productId'")
        val ticket = Ticket(
            id = "ticket-" + UUID.randomUUID().toString().substring(0, 8),
            userId = userId,
            product = product,
            purchaseDate = now,
            purchaseExpiry = now.plusDays(purchaseValidDays),
            price = price ?: product.price,
            secret = UUID.randomUUID().toString().replace("-", "")
        )
        tickets.computeIfAbsent(userId) { java.util.Collections.synchronizedList(mutableListOf()) }.add(ticket)
        return ticket
    }

    /** The user's tickets, newest first, each settled at [now]. */
    fun ticketsOf(userId: String, now: ZonedDateTime): List<Ticket> =
        tickets[userId].orEmpty().toList().onEach { it.settle(now) }.sortedByDescending { it.purchaseDate }

    fun ticket(userId: String, id: String, now: ZonedDateTime): Ticket? = ticketsOf(userId, now).firstOrNull { it.id == id }

    /** The products the user holds tickets for, most recently bought first, each once. */
    fun productsBoughtBy(userId: String, now: ZonedDateTime): List<Product> =
        ticketsOf(userId, now).map { it.product }.distinct()

    /**
     * Activates the next use of the user's ticket at [now]; a 404 problem for a ticket that isn't
     * theirs, a 422 one when no use can be activated.
     */
    fun activate(userId: String, id: String, now: ZonedDateTime): Ticket {
        val ticket = ticket(userId, id, now) ?: throw ApiProblem(404, "Not found", "No ticket '$id'")
        synchronized(ticket) {
            if (!ticket.canActivate(now)) {
                throw ApiProblem(422, "Cannot activate", "The ticket has no use left to activate",
                    type = "puffin://_errors/ticket_not_activatable")
            }
            ticket.activationDate = now
            ticket.expiry = now.plus(ticket.product.validity)
            ticket.remainingQuantity -= 1
        }
        return ticket
    }

    /**
     * Redeems [code] (case-insensitive) for the user: a ticket for its product is issued to them.
     * A 404 problem for an unknown code, a 409 one for a code already redeemed.
     */
    fun redeem(userId: String, code: String, now: ZonedDateTime): Pair<Voucher, Ticket> {
        val voucher = vouchers[code.trim().uppercase()]
            ?: throw ApiProblem(404, "Not found", "The code '$code' is not a voucher", type = "puffin://_errors/voucher_invalid")
        synchronized(voucher) {
            if (voucher.redeemedBy != null) {
                throw ApiProblem(409, "Already redeemed", "The voucher '${voucher.code}' has already been redeemed",
                    type = "puffin://_errors/voucher_redeemed")
            }
            val ticket = issueTicket(userId, voucher.productId, now, price = 0)
            voucher.redeemedBy = userId
            voucher.redeemed = now
            voucher.ticketId = ticket.id
            return voucher to ticket
        }
    }

    /** Adds a voucher code (for a test, or a gift bought through the shop). */
    fun addVoucher(code: String, productId: String, now: ZonedDateTime): Voucher =
        Voucher(code.trim().uppercase(), productId, now, 90).also { vouchers[it.code] = it }

    /** Drops the user's tickets (their account was deleted). */
    fun forget(userId: String) {
        tickets.remove(userId)
    }
}
