/*
 * Holds the coverage records read from the coverage JSON key, defaulting to an empty ArrayList.
 */
package com.fensanix.api.features.ticketing.coverage

import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CoverageApiEmbeds(
    @Json(name = "coverage") var coverages: ArrayList<Coverage> = ArrayList()
) : Embeds()
