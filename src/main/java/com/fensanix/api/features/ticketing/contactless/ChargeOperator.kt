package com.fensanix.api.features.ticketing.contactless

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The operator that made a charge.
 */
@JsonClass(generateAdapter = true)
data class ChargeOperator(
    @Json(name = "name") val name: String = ""
)
