package com.fensanix.api.features.user.terms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A policy the user agrees to, such as the terms and conditions, with its current version and
 * the date that version took effect.
 */
@JsonClass(generateAdapter = true)
data class Policy(
    @Json(name = "title") var title: String = "",
    @Json(name = "currentVersion") var currentVersion: String = "",
    @Json(name = "effectiveFrom") var effectiveFrom: String? = null,
    @Json(name = "_links") var links: PolicyLinks = PolicyLinks()
)
