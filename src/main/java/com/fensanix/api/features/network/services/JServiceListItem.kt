/*
 * A JSON:API resource of type service-list-item describing one service: its names, operator,
 * colours, mode, network changes, disruptions and resource links.
 */
package com.fensanix.api.features.network.services

import com.fensanix.api.features.common.Colours
import com.fensanix.api.features.network.TransportMode
import com.fensanix.api.features.network.disruptions.JDisruption
import com.fensanix.api.features.network.lines.JNetworkChange
import jsonapi.Id
import jsonapi.Links
import jsonapi.Resource

/**
 * Only id and links are nullable without defaults; asLine still force-unwraps id.
 */
@Resource(type = "service-list-item")
data class JServiceListItem(
    @Id val id: String?,
    val changes: List<JNetworkChange> = mutableListOf(),
    val disruptions: List<JDisruption> = mutableListOf(),
    val name: String,
    val description: String,
    val detail: String? = null,
    val operator: String,
    val colors: Colours? = null,
    val mode: TransportMode = TransportMode.Bus,
    val serviceCode: String? = null,
    val links: Links?,
)
