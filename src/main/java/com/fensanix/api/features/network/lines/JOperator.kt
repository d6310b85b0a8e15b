package com.fensanix.api.features.network.lines

import jsonapi.Id
import jsonapi.Resource

/**
 * Maps the JSON:API "operator" resource that runs a legacy line.
 */
@Resource(type = "operator")
data class JOperator(
    @Id val id: String?,
    val type: String? = null,
    val name: String = "",
)
