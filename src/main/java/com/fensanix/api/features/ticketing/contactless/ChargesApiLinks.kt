package com.fensanix.api.features.ticketing.contactless

import com.fensanix.api.Links
import com.fensanix.api.features.common.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Links of a card's charges: help on charges ([docs]), a downloadable statement ([export]) and the
 * card's transactions at the payment provider ([cardTransactions]).
 */
@JsonClass(generateAdapter = true)
class ChargesApiLinks(
    @Json(name = "self") override var self: Link = Link(""),
    @Json(name = "docs") var docs: Link? = null,
    @Json(name = "export") var export: Link? = null,
    @Json(name = "card-transactions") var cardTransactions: Link? = null
) : Links(self)
