/*
 * A Parcelable Moshi model holding the "self" Link, which falls back to Link("") when the JSON
 * omits it.
 */
package com.fensanix.api.features.ticketing.checkout

import android.os.Parcelable
import com.fensanix.api.features.common.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class PaymentIntentLinks(@Json(name = "self") var self: Link = Link("")) : Parcelable
