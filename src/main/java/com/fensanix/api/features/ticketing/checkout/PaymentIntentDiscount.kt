/*
 * An immutable-shaped but mutable Parcelable value that Moshi maps from a JSON object with "code",
 * "description" and integer "originally"; all three are required.
 */
package com.fensanix.api.features.ticketing.checkout

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class PaymentIntentDiscount(@Json(name = "code") var code: String,
                                 @Json(name = "description") var description: String,
                                 @Json(name = "originally") var originally: Int) : Parcelable
