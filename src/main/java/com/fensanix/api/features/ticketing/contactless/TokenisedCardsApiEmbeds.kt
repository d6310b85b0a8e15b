package com.fensanix.api.features.ticketing.contactless

import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The user's tokenised contactless cards.
 */
@JsonClass(generateAdapter = true)
class TokenisedCardsApiEmbeds(
    @Json(name = "funding-source") var fundingSources: List<FundingSource> = ArrayList()
) : Embeds()
