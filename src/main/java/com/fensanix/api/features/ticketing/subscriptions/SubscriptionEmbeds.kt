/*
 * Holds the required plan stored under "subscription:plan"; with no default, JSON lacking it
 * cannot be parsed.
 */
package com.fensanix.api.features.ticketing.subscriptions

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class SubscriptionEmbeds(
    @Json(name = "subscription:plan") var plan: SubscriptionPlan
) : Parcelable
