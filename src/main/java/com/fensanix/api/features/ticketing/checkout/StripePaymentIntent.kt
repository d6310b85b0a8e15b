package com.fensanix.api.features.ticketing.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Stripe gateway specific implementation
 */
@JsonClass(generateAdapter = true)
class StripePaymentIntent(
    @Json(name="id") override val id: String,
    @Json(name="currency") override val currency: String = "GBP",
    @Json(name="amount") override val amount: Int? = null,
    @Json(name="discount") override val discount: PaymentIntentDiscount? = null,
    @Json(name="_embedded") override val embeds: PaymentIntentEmbeds = PaymentIntentEmbeds(),
    @Json(name="_links") override val links: PaymentIntentLinks = PaymentIntentLinks(),
    @Json(name="account") val account: String,
    @Json(name="secret") val secret: String,
    @Json(name="customer") val customer: String,
    @Json(name="publishable_key") val publishableKey: String,
    @Json(name="ephemeral_key") val ephemeralKey: String
) : PaymentIntent(
    id = id,
    currency = currency,
    amount = amount,
    gateway = "stripe",
    discount = discount,
    embeds = embeds,
    links = links
)
