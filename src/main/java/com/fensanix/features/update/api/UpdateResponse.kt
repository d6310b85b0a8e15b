package com.fensanix.features.update.api

/**
 * Error body the API returns when this app version may no longer be used: [reference] 40000
 * marks the forced update, [message] explains it and [update] lists the stores to update from.
 */
data class UpdateResponse(
    val reference: Int? = null,
    val message: String? = null,
    val update: List<AppUpdateLocation> = emptyList()
)
