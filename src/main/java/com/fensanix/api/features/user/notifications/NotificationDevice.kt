package com.fensanix.api.features.user.notifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A device registered for push messages: its push [token], the notification categories it is
 * subscribed to, and the device's locale (e.g. "en-GB") when known.
 */
@JsonClass(generateAdapter = true)
data class NotificationDevice(
    @Json(name = "categories") val categories: List<String> = emptyList(),
    @Json(name = "token") val token: String,
    @Json(name = "locale") val locale: String? = null
)
