package com.fensanix.api.features.user.notifications

import com.squareup.moshi.JsonClass

/**
 * Reports that a push message was opened: the address it led to, its campaign data and its
 * message data.
 */
@JsonClass(generateAdapter = true)
data class TrackingData(
    val target_uri: String,
    val offer_data: Map<String, Any?> = emptyMap(),
    val user_data: Map<String, Any?> = emptyMap()
)
