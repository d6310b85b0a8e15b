package com.fensanix.api.features.ticketing.subscriptions

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The plan a subscription is on: its [price] in minor units charged every [value] [unit]s ("day",
 * "week", "month", "year").
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class SubscriptionPlan(
    @Json(name = "id") var id: String,
    @Json(name = "title") var title: String = "",
    @Json(name = "price") var price: Int = 0,
    @Json(name = "value") var value: Int = 1,
    @Json(name = "unit") var unit: String = "",
    @Json(name = "_links") var links: SubscriptionPlanLinks = SubscriptionPlanLinks()
) : Parcelable
