package com.fensanix.api.features.ticketing.tickets

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One level of the ticket shop: its [title] (null at the root), the operator it sells for, the
 * products and filters in it, and links to its parent and child categories.
 */
@JsonClass(generateAdapter = true)
class TopupsApiResponse(
    @Json(name = "title") var title: String? = null,
    @Json(name = "operator") var operator: String? = null,
    @Json(name = "_embedded") var embeds: TopupsApiEmbeds? = null,
    @Json(name = "_links") var links: TopupsApiLinks? = null
)
