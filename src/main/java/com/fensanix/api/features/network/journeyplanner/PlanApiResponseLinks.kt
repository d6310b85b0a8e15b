package com.fensanix.api.features.network.journeyplanner

import com.fensanix.api.Links
import com.fensanix.api.features.common.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Paging links of a journey search: [next] finds later plans and [previous] earlier ones. Either
 * is missing when there is nothing more to find that way.
 */
@JsonClass(generateAdapter = true)
class PlanApiResponseLinks(
    @Json(name = "next")
    var next: Link? = null,

    @Json(name = "previous")
    var previous: Link? = null
) : Links()
