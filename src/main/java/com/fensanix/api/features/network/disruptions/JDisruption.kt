package com.fensanix.api.features.network.disruptions

import com.fensanix.api.features.common.DateRange
import jsonapi.Id
import jsonapi.Links
import jsonapi.Resource

/**
 * Maps the JSON:API "disruption" resource embedded in service list items. `times` are the
 * periods the disruption is active; `links` may carry an "info" link.
 */
@Resource(type = "disruption")
data class JDisruption(
    @Id val id: String?,
    val header: String = "",
    val description: String = "",
    val times: List<DateRange> = emptyList(),
    val links: Links? = null,
)
