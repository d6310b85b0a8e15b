/*
 * Models a payment intent for the littlepay gateway. It passes the shared fields to PaymentIntent
 * with gateway fixed to "littlepay", and it adds order, token, link, callback, participant and
 * card-scheme fields that are read from the same JSON object.
 */
package com.fensanix.api.features.ticketing.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter links this class to LittlepayPaymentIntentJsonAdapter, which gives currency,
 * amount, discount, embeds and links these defaults when their keys are absent.
 */
@JsonClass(generateAdapter = true)
class LittlepayPaymentIntent(
        @Json(name = "id") override val id: String,
        @Json(name = "currency") override val currency: String = "GBP",
        @Json(name = "amount") override val amount: Int? = null,
        @Json(name = "discount") override val discount: PaymentIntentDiscount? = null,
        @Json(name = "_embedded") override val embeds: PaymentIntentEmbeds = PaymentIntentEmbeds(),
        @Json(name = "_links") override val links: PaymentIntentLinks = PaymentIntentLinks(),
        @Json(name = "order_id") val orderId: String,
        @Json(name = "client_token") val clientToken: String,
        @Json(name = "payment_link") val paymentLink: String,
        @Json(name = "auth_token") val authToken: String,
        @Json(name = "callback_url") val callbackUrl: String,
        @Json(name = "participant_id") val participantId: String,
        @Json(name = "google_pay_card_schemes") val paymentMethods: List<String>
) : PaymentIntent(
        id,
        currency,
        amount,
        gateway = "littlepay",
        discount,
        embeds,
        links
)
