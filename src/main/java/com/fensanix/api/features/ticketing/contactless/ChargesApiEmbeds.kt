/*
 * Moshi-mapped embedded charge list, read from the JSON key "charge" and empty by default.
 */
package com.fensanix.api.features.ticketing.contactless

import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChargesApiEmbeds(
    @Json(name = "charge") var charges: List<Charge> = ArrayList()
) : Embeds()
