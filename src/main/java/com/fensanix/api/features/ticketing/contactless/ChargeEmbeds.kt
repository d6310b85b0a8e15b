package com.fensanix.api.features.ticketing.contactless

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * What a charge is made of: tapped journeys and retail purchases, and the operator.
 */
@JsonClass(generateAdapter = true)
data class ChargeEmbeds(
    @Json(name = "journey") val journeys: List<ChargeJourney> = emptyList(),
    @Json(name = "retail") val retail: List<ChargeRetail> = emptyList(),
    @Json(name = "operator") val operator: ChargeOperator? = null
)
