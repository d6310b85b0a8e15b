/*
 * Holds a list of NotificationCategory taken from the JSON "categories" member, and the list is
 * empty when none is given.
 */
package com.fensanix.api.features.user.notifications

import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NotificationsApiEmbeds(
    @Json(name = "categories") var categories: List<NotificationCategory> = emptyList()
) : Embeds()
