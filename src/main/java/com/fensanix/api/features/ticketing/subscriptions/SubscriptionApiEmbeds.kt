/*
 * Holds the subscriptions of an embedded API response under the JSON key "subscription", with an
 * empty list as the default when the key is missing.
 */
package com.fensanix.api.features.ticketing.subscriptions

import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class SubscriptionApiEmbeds(@Json(name = "subscription") var subscriptions: ArrayList<Subscription> = arrayListOf()): Embeds()
