/*
 * Holds the payment-intent fields shared across gateways, which subclasses override through these
 * open properties. currency defaults to GBP, while the caller must always supply gateway.
 */
package com.fensanix.api.features.ticketing.checkout

import com.squareup.moshi.Json

open class PaymentIntent(
        @field:Json(name = "id")
        open val id: String,
        @field:Json(name = "currency")
        open val currency: String = "GBP",
        @field:Json(name = "amount")
        open val amount: Int? = null,
        @field:Json(name = "gateway")
        open val gateway: String,
        @field:Json(name = "discount")
        open val discount: PaymentIntentDiscount? = null,
        @field:Json(name = "_embedded")
        open val embeds: PaymentIntentEmbeds = PaymentIntentEmbeds(),
        @field:Json(name = "_links")
        open val links: PaymentIntentLinks = PaymentIntentLinks()
) {
    /**
     * The same for every instance and not a constructor parameter.
     */
    val country = "GB"
}
