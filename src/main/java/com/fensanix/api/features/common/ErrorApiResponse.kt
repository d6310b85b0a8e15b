package com.fensanix.api.features.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The body of a failed API response (problem+json): [type] names the problem, for example
 * `puffin://_errors/discount_code_invalid`, and [error] is the message to show.
 */
@JsonClass(generateAdapter = true)
data class ErrorApiResponse(
    @Json(name = "type") val type: String? = null,
    @Json(name = "error") val error: String? = null
)
