/*
 * Links of a fare cap response: an optional cap-progress link, with self kept by the Links base.
 */
package com.fensanix.api.features.ticketing.contactless

import com.fensanix.api.Links
import com.fensanix.api.features.common.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FareCapApiLinks(
    @Json(name = "cap-progress") var fareCaps: Link? = null
) : Links()
