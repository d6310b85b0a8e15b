package com.fensanix.api.features.user.terms

import com.fensanix.api.Links
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One version of a policy's text, e.g. version "3" of the terms and conditions.
 */
@JsonClass(generateAdapter = true)
data class TermsVersion(
    @Json(name = "version") var version: String,
    @Json(name = "text") var text: String = "",
    @Json(name = "_links") var links: Links = Links()
)
