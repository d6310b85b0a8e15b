/*
 * Holds a legacy line read as a JSON:API resource of type "legacy-line", with operator, texts,
 * colours, validity dates, branding and links; mode falls back to Bus when not supplied.
 */
package com.fensanix.api.features.network.lines

import com.fensanix.api.features.common.Colours
import com.fensanix.api.features.network.TransportMode
import jsonapi.Links
import jsonapi.Resource

@Resource(type = "legacy-line")
data class JLegacyLine(
    val id: String?,
    val operator: JOperator?,
    val name: String,
    val title: String,
    val description: String,
    val colors: Colours,
    val startDate: String?,
    val endDate: String?,
    val brandName: String?,
    val logo: String?,
    val mode: TransportMode = TransportMode.Bus,
    val links: Links?,
)
