package com.fensanix.api.features.user.notifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A kind of push message a device can subscribe to, e.g. "travel_updates".
 */
@JsonClass(generateAdapter = true)
data class NotificationCategory(
    @Json(name = "id") val id: String,
    @Json(name = "label") val title: String = "",
    @Json(name = "description") val description: String = ""
)
