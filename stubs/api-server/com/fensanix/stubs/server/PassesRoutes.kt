// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: the signed-in user's subscriptions and vouchers (the
// app's SubscriptionsApiService and VoucherApiService), answered from PassesData.
package com.fensanix.stubs.server

import java.time.ZonedDateTime

/**
 * For the signed-in user (`access_token`; a 401 problem without one):
 * - `GET /ticketing/users/current/subscriptions`: their subscriptions under
 *   `_embedded.subscription`, each with its plan under `_embedded.subscription:plan`.
 * - `DELETE /ticketing/users/current/subscriptions/{subscriptionPlan}`: cancels their
 *   subscription to that plan (204); a 404 problem when they have none, a 409 one when it is
 *   already cancelled.
 * - `GET /ticketing/users/current/vouchers`: the vouchers they hold under `_embedded.voucher`, each
 *   with its product under `_embedded.topup`; redeeming one is TicketingRoutes' `.../redeem`.
 *
 * The user's permits are answered by TicketingRoutes' `GET /ticketing/users/current/permits`;
 * [permitsJson] is their answer from this data set.
 */
fun Routes.passesRoutes(data: ServerData) {
    val passes = data.passes

    get(SUBSCRIPTIONS_PATH) { request ->
        val user = data.signedInUser(request)
        ApiResult.ok(Hal.resource(
            links = linkedMapOf("self" to Hal.link(SUBSCRIPTIONS_PATH)),
            embedded = linkedMapOf("subscription" to passes.subscriptionsOf(user.id).map { subscriptionJson(it) })
        ))
    }
    delete("$SUBSCRIPTIONS_PATH/{subscriptionPlan}") { request ->
        val user = data.signedInUser(request)
        passes.cancel(user.id, request.param("subscriptionPlan"))
        ApiResult.noContent()
    }
    get(VOUCHERS_PATH) { request ->
        val user = data.signedInUser(request)
        val now = data.now()
        ApiResult.ok(Hal.resource(
            links = linkedMapOf("self" to Hal.link(VOUCHERS_PATH)),
            embedded = linkedMapOf(
                "voucher" to passes.vouchersOf(user.id).map { data.ticketing.heldVoucherJson(it, now, request) },
                "subscription" to emptyList<Any>()
            )
        ))
    }
}

/** The user's permits at [now], as `GET /ticketing/users/current/permits` answers them. */
fun ServerData.permitsJson(userId: String, now: ZonedDateTime): Map<String, Any?> = Hal.resource(
    links = linkedMapOf("self" to Hal.link(PERMITS_PATH)),
    embedded = linkedMapOf("permit" to passes.permitsOf(userId, now).map { permit ->
        Hal.resource(
            linkedMapOf(
                "id" to permit.id,
                "activationDate" to permit.activationDate?.let(::isoTime),
                "expiry" to isoTime(permit.expiry)
            ),
            links = linkedMapOf("self" to Hal.link("$PERMITS_PATH/${permit.id}")),
            embedded = linkedMapOf(
                "coverage" to ticketing.coverageJson(),
                "passenger:class" to listOf(linkedMapOf(
                    "id" to permit.product.passengerClass.id, "quantity" to 1, "name" to permit.product.passengerClass.name
                ))
            )
        )
    })
)

private const val SUBSCRIPTIONS_PATH = "/ticketing/users/current/subscriptions"
private const val VOUCHERS_PATH = "/ticketing/users/current/vouchers"
private const val PERMITS_PATH = "/ticketing/users/current/permits"

/** A subscription as the app's Subscription model reads it (every field is required there). */
private fun subscriptionJson(subscription: PassesData.Subscription) = Hal.resource(
    linkedMapOf(
        "id" to subscription.id,
        "status" to subscription.status,
        "created" to isoTime(subscription.created),
        "period_start" to isoTime(subscription.periodStart),
        "period_end" to isoTime(subscription.periodEnd),
        "reference" to subscription.reference,
        "gateway" to "stripe"
    ),
    links = linkedMapOf("self" to Hal.link("$SUBSCRIPTIONS_PATH/${subscription.plan.id}")),
    embedded = linkedMapOf(
        "subscription:plan" to Hal.resource(
            linkedMapOf(
                "id" to subscription.plan.id,
                "title" to subscription.plan.title,
                "price" to subscription.plan.price,
                "value" to subscription.plan.value,
                "unit" to subscription.plan.unit
            ),
            links = linkedMapOf("self" to Hal.link("/ticketing/subscription-plans/${subscription.plan.id}"))
        )
    )
)

/** A held voucher as the app's Voucher model reads it, with the product it is for. */
private fun TicketingData.heldVoucherJson(held: PassesData.HeldVoucher, now: ZonedDateTime, request: ApiRequest): Map<String, Any?> {
    val voucher = held.voucher
    val recipient = if (held.recipientName == null && held.recipientEmail == null) null
    else linkedMapOf("email" to held.recipientEmail.orEmpty(), "name" to held.recipientName)
    return Hal.resource(
        linkedMapOf(
            "code" to voucher.code,
            "created" to voucher.created?.let(::isoTime),
            "redeemed" to voucher.redeemed?.let(::isoTime),
            "recipient" to recipient,
            "expiry" to isoTime((voucher.created ?: now).plusDays(voucher.validDays))
        ),
        embedded = linkedMapOf<String, Any?>("topup" to product(voucher.productId)?.let { productJson(it, request) })
    )
}
