package com.fensanix.api.features.network.services

import com.fensanix.api.features.common.Colours
import jsonapi.Id
import jsonapi.Links
import jsonapi.Resource

/**
 * Maps the JSON:API "service-list" resource: a category of services with its child
 * categories and the services (lines) directly in it. `count` is the number of services in the
 * category, its children included.
 */
@Resource(type = "service-list")
data class JServiceList(
    @Id val id: String?,
    val name: String,
    val description: String? = null,
    val logo: String? = null,
    val colors: Colours? = null,
    val count: Int = 0,
    val children: List<JServiceList> = mutableListOf(),
    val items: List<JServiceListItem> = mutableListOf(),
    val links: Links? = null,
)
