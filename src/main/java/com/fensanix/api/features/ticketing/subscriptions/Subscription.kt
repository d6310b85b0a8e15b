/*
 * Models one ticketing subscription that Moshi decodes and that can be written to an Android
 * Parcel. Every property is non-null with no default, so the generated adapter requires each JSON
 * key. The period bounds map from "period_start" and "period_end", and the nested embeds and links
 * map from "_embedded" and "_links".
 */
package com.fensanix.api.features.ticketing.subscriptions

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
@JsonClass(generateAdapter = true)
data class Subscription(@Json(name = "id") var id: String,
                        @Json(name = "status") var status: SubscriptionStatus,
                        @Json(name = "created") var created: DateTime,
                        @Json(name = "period_start") var start: DateTime,
                        @Json(name = "period_end") var end: DateTime,
                        @Json(name = "reference") var reference: String,
                        @Json(name = "gateway") var gateway: String,
                        @Json(name = "_embedded") var embeds: SubscriptionEmbeds,
                        @Json(name = "_links") var links: SubscriptionLinks): Parcelable
