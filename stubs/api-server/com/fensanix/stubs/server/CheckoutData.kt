// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: the checkout's payment intents, the discount codes they
// can carry, and the payments recorded against them.
package com.fensanix.stubs.server

import java.time.ZonedDateTime
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * The checkout part of the data set. A signed-in user opens a payment intent for a product
 * ([open]); its amount follows the product's price and the discount code it carries ([update]).
 * A ticket (or, for a gift, a voucher) is issued only for an intent that has been paid: a payment
 * is recorded ([recordPayment]) by the payment processor, never by the app. This server has no
 * payment processor and offers none over HTTP, so an intent is paid only when code running in the
 * same process (a test) records the payment; every other intent stays unpaid and its
 * confirmation is refused.
 */
class CheckoutData(private val ticketing: TicketingData, private val passes: PassesData) {

    /** A discount code: [percentOff] of the price, or refused as no longer valid when [valid] is false. */
    data class DiscountCode(val code: String, val description: String, val percentOff: Int, val valid: Boolean = true)

    /**
     * One checkout of [productId] by [userId] through [gateway]. [recipient] is the email of the
     * person a gift is for (null: the ticket is the user's own).
     */
    class Intent(
        val id: String,
        val userId: String,
        val productId: String,
        val gateway: String,
        val created: ZonedDateTime
    ) {
        @Volatile var discount: DiscountCode? = null
        @Volatile var recipient: String? = null
        /** Where the hosted checkout page sends the browser back to (the app's payment callback). */
        @Volatile var callbackUrl: String = ""
        /** The amount paid, once the payment processor has recorded a payment. */
        @Volatile var paidAmount: Int? = null
        /** What the paid intent was fulfilled with: the ticket's id, or the gift voucher's code. */
        @Volatile var fulfilment: String? = null
    }

    /**
     * The gateways this server opens intents for, in the order it prefers them: the system property
     * [GATEWAYS_PROPERTY] (comma-separated), read at each checkout; stripe, then littlepay, by default.
     */
    val gateways: List<String>
        get() = System.getProperty(GATEWAYS_PROPERTY, "stripe,littlepay").split(',').map { it.trim() }.filter { it.isNotEmpty() }

    val discountCodes: Map<String, DiscountCode> = listOf(
        DiscountCode("SAVE10", "10% off your ticket", 10),
        DiscountCode("HALFPRICE", "Half-price ticket", 50),
        DiscountCode("SUMMER", "Summer offer (ended)", 25, valid = false)
    ).associateBy { it.code }

    private val intents = ConcurrentHashMap<String, Intent>()

    /** The amount the user pays for the intent, in pence. */
    fun amountOf(intent: Intent): Int {
        val price = product(intent.productId).price
        val percent = intent.discount?.percentOff ?: 0
        return price - price * percent / 100
    }

    fun product(id: String): TicketingData.Product =
        ticketing.product(id) ?: throw ApiProblem(404, "Not found", "No product '$id'", type = "puffin://_errors/topup_not_found")

    /**
     * Opens an intent for the user. [acceptedGateways] are the gateways the app can pay through;
     * the first of this server's that the app accepts is used (a 422 problem when none is).
     */
    fun open(userId: String, productId: String, acceptedGateways: List<String>, now: ZonedDateTime): Intent {
        product(productId)
        val gateway = gateways.firstOrNull { it in acceptedGateways }
            ?: throw ApiProblem(422, "No payment gateway", "None of the gateways ${acceptedGateways.joinToString()} is offered",
                type = "puffin://_errors/gateway_not_supported")
        val intent = Intent("pi-" + UUID.randomUUID().toString().substring(0, 12), userId, productId, gateway, now)
        intents[intent.id] = intent
        return intent
    }

    /** The callback URL of intent [id] (empty for an unknown intent), for its hosted checkout page. */
    fun callbackUrlOf(id: String): String = intents[id]?.callbackUrl.orEmpty()

    /** The user's intents, newest first. */
    fun intentsOf(userId: String): List<Intent> =
        intents.values.filter { it.userId == userId }.sortedByDescending { it.created }

    /** The user's intent [id]; a 404 problem for anyone else's. */
    fun intent(userId: String, id: String): Intent =
        intents[id]?.takeIf { it.userId == userId } ?: throw ApiProblem(404, "Not found", "No payment intent '$id'")

    /**
     * Applies the basket the app sends: the discount [code] (blank: none; a 400 problem for an
     * unknown code or one no longer valid) and the gift [recipient]. A paid intent can't change.
     */
    fun update(intent: Intent, code: String?, recipient: String?): Intent = synchronized(intent) {
        if (intent.paidAmount != null) {
            throw ApiProblem(409, "Already paid", "The payment intent '${intent.id}' has been paid",
                type = "puffin://_errors/payment_intent_paid")
        }
        intent.discount = discount(code)
        intent.recipient = recipient?.trim()?.takeIf { it.isNotEmpty() }
        intent
    }

    /** The discount [code] stands for (case-insensitive); null for a blank code. */
    fun discount(code: String?): DiscountCode? {
        val trimmed = code?.trim()?.uppercase()
        if (trimmed.isNullOrEmpty()) return null
        val discount = discountCodes[trimmed]
            ?: throw ApiProblem(400, "Discount code not found", "The discount code '$code' does not exist",
                type = "puffin://_errors/discount_code_not_found")
        if (!discount.valid) {
            throw ApiProblem(400, "Discount code invalid", "The discount code '$code' can no longer be used",
                type = "puffin://_errors/discount_code_invalid")
        }
        return discount
    }

    /**
     * Records that the payment processor has taken the intent's full amount. Only the processor
     * does this; no request to this server can.
     */
    fun recordPayment(intentId: String) {
        val intent = intents[intentId] ?: throw IllegalArgumentException("No payment intent '$intentId'")
        synchronized(intent) { intent.paidAmount = amountOf(intent) }
    }

    /**
     * Fulfils the user's paid intent once: a ticket for them, or for a gift a voucher code for the
     * recipient. A 402 problem while no payment has been recorded, a 409 one when already
     * fulfilled, a 422 one when the paid basket is a gift and a ticket is asked for (or the other
     * way round).
     */
    fun fulfil(userId: String, id: String, gift: Boolean, now: ZonedDateTime): Pair<Intent, Any> {
        val intent = intent(userId, id)
        synchronized(intent) {
            val paid = intent.paidAmount
                ?: throw ApiProblem(402, "Payment required", "No payment has been received for this order",
                    type = "puffin://_errors/payment_not_received")
            if (intent.fulfilment != null) {
                throw ApiProblem(409, "Already fulfilled", "The payment intent '${intent.id}' has already been fulfilled",
                    type = "puffin://_errors/payment_intent_fulfilled")
            }
            if (gift != (intent.recipient != null)) {
                throw ApiProblem(422, "Wrong fulfilment", if (gift) "The order is not a gift" else "The order is a gift",
                    type = "puffin://_errors/payment_intent_fulfilment")
            }
            return if (gift) {
                val code = "GIFT-" + UUID.randomUUID().toString().replace("-", "").substring(0, 8).uppercase().chunked(4).joinToString("-")
                val voucher = ticketing.addVoucher(code, intent.productId, now)
                passes.hold(userId, voucher, recipientEmail = intent.recipient)
                intent.fulfilment = voucher.code
                intent to voucher
            } else {
                val ticket = ticketing.issueTicket(userId, intent.productId, now, price = paid)
                intent.fulfilment = ticket.id
                intent to ticket
            }
        }
    }

    companion object {
        const val GATEWAYS_PROPERTY = "operator.api.gateways"
    }
}
