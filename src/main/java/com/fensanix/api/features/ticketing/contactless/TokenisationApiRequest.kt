package com.fensanix.api.features.ticketing.contactless

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

/**
 * A request to tokenise a contactless card, valid until [deadline]. Once the user has entered the
 * card, [status] reports the outcome and [tokenId] names the new token.
 */
@JsonClass(generateAdapter = true)
data class TokenisationApiRequest(
    @Json(name = "requestId") val requestId: String,
    @Json(name = "deadline") val deadline: DateTime? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "tokenId") val tokenId: String? = null,
    @Json(name = "_links") val links: TokenisationApiResponseLinks = TokenisationApiResponseLinks()
)
