/*
 * An open base type that carries the payment gateway name for a setup intent.
 */
package com.fensanix.api.features.ticketing.checkout

import com.squareup.moshi.Json

open class SetupIntent(
    @Json(name="gateway") open val gateway: String
)
