// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: what a user holds besides tickets (permits,
// subscriptions to ticket plans, and vouchers bought or given to them).
package com.fensanix.stubs.server

import java.time.ZonedDateTime
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Permits, subscriptions and held vouchers, kept in memory per user id. A subscription is to one
 * of [plans] and runs period by period until cancelled ([cancel]); a held voucher is a code of
 * [ticketing] (so anyone can redeem it once) that the user bought or was given ([giveVoucher]).
 */
class PassesData(private val ticketing: TicketingData) {

    /** A permit to travel on [product]'s passenger class in the zone, valid until [expiry]. */
    class Permit(
        val id: String,
        val product: TicketingData.Product,
        val activationDate: ZonedDateTime?,
        val expiry: ZonedDateTime
    )

    /** A plan a subscription renews on: [price] (minor units) every [value] [unit]s. */
    data class Plan(val id: String, val title: String, val price: Int, val value: Int, val unit: String)

    /** A user's subscription to [plan]; its current period runs from [periodStart] to [periodEnd]. */
    class Subscription(
        val id: String,
        val plan: Plan,
        val created: ZonedDateTime,
        val periodStart: ZonedDateTime,
        val periodEnd: ZonedDateTime,
        val reference: String
    ) {
        /** "active", "past_due" or "canceled", as the app's SubscriptionStatus reads it. */
        @Volatile var status: String = STATUS_ACTIVE
    }

    /** A voucher code the user holds, with whom it is for when it was bought as a gift. */
    class HeldVoucher(val voucher: TicketingData.Voucher, val recipientName: String?, val recipientEmail: String?)

    val plans: List<Plan> = listOf(
        Plan("adult-week-plan", "Adult weekly pass", 1800, 1, "week"),
        Plan("adult-month-plan", "Adult monthly pass", 6500, 1, "month"),
        Plan("child-month-plan", "Child monthly pass", 3200, 1, "month")
    )

    private val permits = ConcurrentHashMap<String, MutableList<Permit>>()
    private val subscriptions = ConcurrentHashMap<String, MutableList<Subscription>>()
    private val vouchers = ConcurrentHashMap<String, MutableList<HeldVoucher>>()

    fun plan(id: String): Plan? = plans.firstOrNull { it.id == id }

    /** Issues a permit for [productId]'s passenger class to [userId], activated at [now], for [validDays]. */
    fun issuePermit(userId: String, productId: String, now: ZonedDateTime, validDays: Long): Permit {
        val product = ticketing.product(productId) ?: throw ApiProblem(404, "Not found", "No product '$productId'")
        val permit = Permit("permit-" + UUID.randomUUID().toString().substring(0, 8), product, now, now.plusDays(validDays))
        permits.computeIfAbsent(userId) { CopyOnWriteArrayList() }.add(permit)
        return permit
    }

    /** The user's permits that have not expired at [now], the latest expiry first. */
    fun permitsOf(userId: String, now: ZonedDateTime): List<Permit> =
        permits[userId].orEmpty().filter { now.isBefore(it.expiry) }.sortedByDescending { it.expiry }

    /** Subscribes [userId] to [planId] at [now]: its first period starts then. */
    fun subscribe(userId: String, planId: String, now: ZonedDateTime): Subscription {
        val plan = plan(planId) ?: throw ApiProblem(404, "Not found", "No subscription plan '$planId'")
        val subscription = Subscription(
            id = "subscription-" + UUID.randomUUID().toString().substring(0, 8),
            plan = plan,
            created = now,
            periodStart = now,
            periodEnd = periodEnd(plan, now),
            reference = "SUB-" + UUID.randomUUID().toString().substring(0, 6).uppercase()
        )
        subscriptions.computeIfAbsent(userId) { CopyOnWriteArrayList() }.add(subscription)
        return subscription
    }

    /** The user's subscriptions, the newest first. */
    fun subscriptionsOf(userId: String): List<Subscription> =
        subscriptions[userId].orEmpty().sortedByDescending { it.created }

    /**
     * Cancels the user's subscription to the plan [planOrId] (a plan id, or the subscription's own
     * id): it is not renewed. A 404 problem when they have none to it, a 409 one when it is
     * already cancelled.
     */
    fun cancel(userId: String, planOrId: String): Subscription {
        val theirs = subscriptionsOf(userId).filter { it.plan.id == planOrId || it.id == planOrId }
        if (theirs.isEmpty()) throw ApiProblem(404, "Not found", "No subscription to '$planOrId'")
        val running = theirs.firstOrNull { it.status != STATUS_CANCELLED }
            ?: throw ApiProblem(409, "Already cancelled", "The subscription to '$planOrId' is already cancelled",
                type = "puffin://_errors/subscription_cancelled")
        running.status = STATUS_CANCELLED
        return running
    }

    /**
     * Gives [userId] a new voucher code for [productId] (bought as a gift for [recipientName] /
     * [recipientEmail], or given out); the code is in the app's XXXX-XXXX-XXXX form.
     */
    fun giveVoucher(
        userId: String,
        productId: String,
        now: ZonedDateTime,
        recipientName: String? = null,
        recipientEmail: String? = null
    ): HeldVoucher {
        ticketing.product(productId) ?: throw ApiProblem(404, "Not found", "No product '$productId'")
        val raw = UUID.randomUUID().toString().replace("-", "").uppercase().substring(0, 12)
        val code = raw.chunked(4).joinToString("-")
        return hold(userId, ticketing.addVoucher(code, productId, now), recipientName, recipientEmail)
    }

    /** Records that [userId] holds [voucher] (e.g. a gift they paid for at checkout). */
    fun hold(userId: String, voucher: TicketingData.Voucher, recipientName: String? = null, recipientEmail: String? = null): HeldVoucher {
        val held = HeldVoucher(voucher, recipientName, recipientEmail)
        vouchers.computeIfAbsent(userId) { CopyOnWriteArrayList() }.add(held)
        return held
    }

    /** The vouchers the user holds, the newest first. */
    fun vouchersOf(userId: String): List<HeldVoucher> =
        vouchers[userId].orEmpty().sortedByDescending { it.voucher.created }

    /** Drops everything the user holds (their account was deleted). */
    fun forget(userId: String) {
        permits.remove(userId)
        subscriptions.remove(userId)
        vouchers.remove(userId)
    }

    private fun periodEnd(plan: Plan, start: ZonedDateTime): ZonedDateTime = when (plan.unit) {
        "day" -> start.plusDays(plan.value.toLong())
        "week" -> start.plusWeeks(plan.value.toLong())
        "year" -> start.plusYears(plan.value.toLong())
        else -> start.plusMonths(plan.value.toLong())
    }

    companion object {
        const val STATUS_ACTIVE = "active"
        const val STATUS_CANCELLED = "canceled"
    }
}
