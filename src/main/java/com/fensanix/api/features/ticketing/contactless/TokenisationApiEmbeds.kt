/*
 * Holds the optional tokenisation request, read from the tokenisation-request JSON key.
 */
package com.fensanix.api.features.ticketing.contactless

import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TokenisationApiEmbeds(
    @Json(name = "tokenisation-request") var request: TokenisationApiRequest? = null
) : Embeds()
