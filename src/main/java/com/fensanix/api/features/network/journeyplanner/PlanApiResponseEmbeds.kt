package com.fensanix.api.features.network.journeyplanner

import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The plans found for one journey search, in the order the server ranks them.
 */
@JsonClass(generateAdapter = true)
class PlanApiResponseEmbeds(
    @Json(name = "plan")
    var plans: ArrayList<Plan> = ArrayList()
) : Embeds()
