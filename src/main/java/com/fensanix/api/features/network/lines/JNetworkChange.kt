package com.fensanix.api.features.network.lines

import jsonapi.Id
import jsonapi.Links
import jsonapi.Resource

/**
 * Maps the JSON:API "network-change" resource: a change to the network taking effect on
 * `effectiveDate`, the lines it affects, and whether those lines are `discontinued` by it.
 */
@Resource(type = "network-change")
data class JNetworkChange(
    @Id val id: String?,
    val services: List<JLegacyLine> = emptyList(),
    val title: String,
    val detail: String?,
    val discontinued: Boolean = false,
    val effectiveDate: String,
    val status: String,
    val links: Links?,
)
