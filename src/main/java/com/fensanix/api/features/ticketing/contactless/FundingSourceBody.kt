package com.fensanix.api.features.ticketing.contactless

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Asks for a card tokenised by the payment provider, given by its [tokenId], to be saved to the
 * user as a funding source.
 */
@JsonClass(generateAdapter = true)
data class FundingSourceBody(
    @Json(name = "tokenId") val tokenId: String
)
