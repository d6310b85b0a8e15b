package com.fensanix.api.features.network.journeyplanner

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * One journey plan: its legs and fares, the number of walking paces the whole plan takes, and
 * the server's display text for the cheapest fare, which may hold HTML (e.g.
 * "From <strong>£1.00</strong>"), or null when fares were not asked for.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Plan(
    @Json(name = "_embedded")
    var embeds: PlanEmbeds = PlanEmbeds(),

    @Json(name = "paces")
    var paces: Int = 0,

    @Json(name = "price")
    var price: String? = null
) : Parcelable
