package com.fensanix.api.features.ticketing.contactless

import com.fensanix.api.Links
import com.fensanix.api.features.common.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Links of a contactless card: its charges, its fare cap progress, and the other funding sources
 * linked to the same card.
 */
@JsonClass(generateAdapter = true)
class FundingSourceLinks(
    @Json(name = "self") override var self: Link = Link(""),
    @Json(name = "charges") var charges: Link? = null,
    @Json(name = "cap-progress") var capProgress: Link? = null,
    @Json(name = "funding-sources") var fundingSources: Link? = null
) : Links(self)
