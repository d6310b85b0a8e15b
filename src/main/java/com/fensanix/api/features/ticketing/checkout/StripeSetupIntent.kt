/*
 * Carries five required string values, each bound by @field:Json to a JSON key such as
 * publishable_key, and passes "stripe" to the SetupIntent constructor.
 */
package com.fensanix.api.features.ticketing.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class StripeSetupIntent(
    @field:Json(name = "account")
    val account: String,
    @field:Json(name = "secret")
    val secret: String,
    @field:Json(name = "customer")
    val customer: String,
    @field:Json(name = "publishable_key")
    val publishableKey: String,
    @field:Json(name = "ephemeral_key")
    val ephemeralKey: String
) : SetupIntent("stripe")
