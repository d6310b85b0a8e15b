// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: the checkout (the app's PaymentsApiService), answered
// from the server's checkout data (CheckoutData).
package com.fensanix.stubs.server

/**
 * The signed-in user's checkout (`access_token`; a 401 problem without one):
 * - `POST /ticketing/payment-intents`: opens a payment intent for the body's `topupId` through the
 *   first of the body's `gateway` list (e.g. `stripe,littlepay`) this server offers (its setting
 *   `operator.api.gateways`), with its
 *   `discountCode` or gift `recipient` applied. A 404 problem for an unknown product or a
 *   `subscriptionPlanId` (no subscriptions are sold here), a 400 one for a discount code that
 *   doesn't exist (`discount_code_not_found`) or can no longer be used (`discount_code_invalid`).
 * - `PUT /ticketing/payment-intents/{id}` with a basket (`topupId`): the intent with the body's
 *   discount code and recipient; the amount follows the discount.
 * - `PUT /ticketing/payment-intents/{id}` without one (empty, or `google_pay_token`): confirms the
 *   order. Only an intent whose payment the payment processor has recorded is fulfilled: with a new
 *   ticket in the user's tickets (`_embedded.ticket`), or for a gift with a voucher code
 *   (`_embedded.voucher`). An unpaid intent gets a 402 problem (`payment_not_received`): a Google
 *   Pay token or any other body proves no payment, since this server has no processor to check it
 *   with.
 * - `GET /ticketing/payment-intents/{id}/checkout`: the hosted checkout page of a Littlepay intent.
 *   It takes no card: it sends the browser back to the intent's callback URL with an error.
 * - `POST /ticketing/setup-intents`: a setup intent for the user's saved cards (the customer is the
 *   user); the cards are held by the payment provider (its stand-in in the app), not here.
 *
 * The intents carry no processor keys or secrets: there is no processor behind this server.
 */
fun Routes.checkoutRoutes(data: ServerData) {
    val checkout = data.checkout

    post("/ticketing/payment-intents") { request ->
        val user = data.signedInUser(request)
        val body = request.jsonObject()
        val productId = body.productId()
        val accepted = (body["gateway"] as? String).orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
        val intent = checkout.open(user.id, productId, accepted, data.now())
        intent.callbackUrl = (body["callback_url"] as? String).orEmpty()
        checkout.update(intent, body["discountCode"] as? String, body.recipientEmail())
        ApiResult.created(checkout.intentJson(intent, request), "$INTENTS_PATH/${intent.id}")
    }

    put("/ticketing/payment-intents/{id}") { request ->
        val user = data.signedInUser(request)
        val now = data.now()
        val body = if (request.bodyText.isBlank()) emptyMap() else request.jsonObject()
        val intent = checkout.intent(user.id, request.param("id"))
        if (body.containsKey("topupId") || body.containsKey("subscriptionPlanId")) {
            if (body.productId() != intent.productId) {
                throw ApiProblem(422, "Different product", "The payment intent is for '${intent.productId}'",
                    type = "puffin://_errors/payment_intent_product")
            }
            checkout.update(intent, body["discountCode"] as? String, body.recipientEmail())
            return@put ApiResult.ok(checkout.intentJson(intent, request))
        }
        val (paid, fulfilment) = checkout.fulfil(user.id, intent.id, gift = intent.recipient != null, now)
        when (fulfilment) {
            is TicketingData.Ticket -> ApiResult.ok(Hal.resource(
                linkedMapOf("id" to paid.id),
                links = linkedMapOf("self" to Hal.link("$INTENTS_PATH/${paid.id}")),
                embedded = linkedMapOf(
                    "ticket" to listOf(data.ticketing.ticketJson(fulfilment, now, request, data.verification)),
                    "subscription" to emptyList<Any>()
                )
            ))
            is TicketingData.Voucher -> ApiResult.ok(Hal.resource(
                linkedMapOf("id" to paid.id),
                links = linkedMapOf("self" to Hal.link("$INTENTS_PATH/${paid.id}")),
                embedded = linkedMapOf(
                    "voucher" to listOf(linkedMapOf(
                        "code" to fulfilment.code,
                        "created" to fulfilment.created?.let(::isoTime),
                        "recipient" to linkedMapOf("email" to paid.recipient),
                        "expiry" to isoTime((fulfilment.created ?: now).plusDays(fulfilment.validDays)),
                        "_embedded" to linkedMapOf("topup" to data.ticketing.productJson(checkout.product(paid.productId), request))
                    )),
                    "subscription" to emptyList<Any>()
                )
            ))
            else -> throw IllegalStateException("unexpected fulfilment $fulfilment")
        }
    }

    get("/ticketing/payment-intents/{id}/checkout") { request ->
        val id = request.param("id")
        val callback = data.checkout.callbackUrlOf(id)
        val back = if (callback.isEmpty()) "" else
            "$callback?paymentIntentId=${java.net.URLEncoder.encode(id, Charsets.UTF_8)}&error=payment_unavailable"
        val link = if (back.isEmpty()) "" else "<p><a id=\"return\" href=\"${back.escapeHtml()}\">Return to the app</a></p>"
        val html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Checkout</title></head><body>" +
            "<h1>Card payment</h1><p>Card payments can't be taken here. You have not been charged.</p>$link</body></html>"
        ApiResult(200, html.toByteArray(Charsets.UTF_8), contentType = "text/html; charset=utf-8")
    }

    post("/ticketing/setup-intents") { request ->
        val user = data.signedInUser(request)
        ApiResult.created(linkedMapOf(
            "gateway" to "stripe",
            "account" to data.operator.code,
            "customer" to user.id,
            "secret" to "",
            "publishable_key" to "",
            "ephemeral_key" to ""
        ))
    }
}

private const val INTENTS_PATH = "/ticketing/payment-intents"

private fun Map<String, Any?>.productId(): String {
    if (this["subscriptionPlanId"] != null) {
        throw ApiProblem(404, "Not found", "No subscription plan '${this["subscriptionPlanId"]}'",
            type = "puffin://_errors/subscription_plan_not_found")
    }
    return (this["topupId"] as? String)?.takeIf { it.isNotBlank() }
        ?: throw ApiProblem(400, "Bad request", "The body names no topupId")
}

private fun Map<String, Any?>.recipientEmail(): String? = when (val recipient = this["recipient"]) {
    is Map<*, *> -> recipient["email"] as? String
    is String -> recipient
    else -> null
}

private fun String.escapeHtml() = replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

/** A payment intent as the app's StripePaymentIntent or LittlepayPaymentIntent reads it. */
private fun CheckoutData.intentJson(intent: CheckoutData.Intent, request: ApiRequest): Map<String, Any?> {
    val product = product(intent.productId)
    val fields = linkedMapOf<String, Any?>(
        "id" to intent.id,
        "currency" to "GBP",
        "amount" to amountOf(intent),
        "gateway" to intent.gateway,
        "discount" to intent.discount?.let {
            linkedMapOf("code" to it.code, "description" to it.description, "originally" to product.price)
        }
    )
    when (intent.gateway) {
        "stripe" -> fields.putAll(linkedMapOf(
            "account" to "local",
            "customer" to intent.userId,
            "secret" to "",
            "publishable_key" to "",
            "ephemeral_key" to ""
        ))
        "littlepay" -> fields.putAll(linkedMapOf(
            "order_id" to intent.id,
            "client_token" to "",
            "payment_link" to "${request.baseUrl}$INTENTS_PATH/${intent.id}/checkout",
            // The checkout page's order reference, not a payment credential: the page takes no card.
            "auth_token" to intent.id,
            "callback_url" to intent.callbackUrl,
            "participant_id" to "local",
            "google_pay_card_schemes" to listOf("VISA", "MASTERCARD")
        ))
    }
    return Hal.resource(
        fields,
        links = linkedMapOf("self" to Hal.link("$INTENTS_PATH/${intent.id}")),
        embedded = linkedMapOf("policies" to emptyList<Any>())
    )
}
