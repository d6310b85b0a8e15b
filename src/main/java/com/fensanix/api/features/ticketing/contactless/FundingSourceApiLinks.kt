package com.fensanix.api.features.ticketing.contactless

import com.fensanix.api.Links
import com.fensanix.api.features.common.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Links of a card's funding source list: itself and the tokenised [card] the sources belong to.
 */
@JsonClass(generateAdapter = true)
class FundingSourceApiLinks(
    @Json(name = "self") override var self: Link = Link(""),
    @Json(name = "card") var card: Link? = null
) : Links(self)
