/*
 * Holds a subscription's "self" link; because it has a default, JSON without "self" still yields
 * an instance.
 */
package com.fensanix.api.features.ticketing.subscriptions

import android.os.Parcelable
import com.fensanix.api.features.common.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class SubscriptionLinks(
    @Json(name = "self") var self: Link = Link("")
) : Parcelable
