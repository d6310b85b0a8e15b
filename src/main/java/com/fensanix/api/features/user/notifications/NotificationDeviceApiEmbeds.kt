package com.fensanix.api.features.user.notifications

import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A registered device and the categories offered to it.
 */
@JsonClass(generateAdapter = true)
class NotificationDeviceApiEmbeds(
    @Json(name = "device") var device: NotificationDevice? = null,
    @Json(name = "categories") var categories: List<NotificationCategory> = emptyList()
) : Embeds()
