/*
 * Moshi-mapped embedded funding sources, read from the JSON key "funding-source"; an empty list
 * when absent.
 */
package com.fensanix.api.features.ticketing.contactless

import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FundingSourceApiEmbeds(
    @Json(name = "funding-source") var fundingSources: List<FundingSource> = ArrayList()
) : Embeds()
