/*
 * Moshi-mapped embedded fare caps, read from the JSON key "cap"; an empty list by default.
 */
package com.fensanix.api.features.ticketing.contactless

import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FareCapApiEmbeds(
    @Json(name = "cap") var caps: List<FareCap> = ArrayList()
) : Embeds()
