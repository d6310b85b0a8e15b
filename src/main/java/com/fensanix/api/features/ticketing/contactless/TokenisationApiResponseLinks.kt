package com.fensanix.api.features.ticketing.contactless

import com.fensanix.api.Links
import com.fensanix.api.features.common.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Links of a tokenisation request: [self] is polled for its progress and [request] is the
 * payment provider's form where the user enters the card.
 */
@JsonClass(generateAdapter = true)
class TokenisationApiResponseLinks(
    @Json(name = "self") override var self: Link = Link(""),
    @Json(name = "request") var request: Link? = null
) : Links(self)
