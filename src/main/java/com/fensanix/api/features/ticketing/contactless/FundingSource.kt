package com.fensanix.api.features.ticketing.contactless

import com.fensanix.api.features.ticketing.checkout.CardType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A contactless payment card (or a card linked to it, e.g. in a phone wallet) that journeys are
 * charged to: its [name] as shown to the user, its card [scheme] and the [lastDigits] of its
 * number.
 */
@JsonClass(generateAdapter = true)
data class FundingSource(
    @Json(name = "id") var id: String,
    @Json(name = "name") var name: String = "",
    @Json(name = "scheme") var scheme: CardType = CardType.UNKNOWN,
    @Json(name = "lastDigits") var lastDigits: String = "",
    @Json(name = "_links") var _links: FundingSourceLinks = FundingSourceLinks()
)
