package com.fensanix.api.features.common

import com.squareup.moshi.JsonClass

/**
 * The body of a request that only reports success (registration, password reset). It carries
 * nothing the app reads: reaching ApiResponse.Success is the answer.
 */
@JsonClass(generateAdapter = true)
class SuccessApiResponse
