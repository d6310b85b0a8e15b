/*
 * A Parcelable Moshi model wrapping the "policies" list of CheckoutTerms, which defaults to empty
 * when the JSON omits it.
 */
package com.fensanix.api.features.ticketing.checkout

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class PaymentIntentEmbeds(@Json(name = "policies") var policies: List<CheckoutTerms> = ArrayList()): Parcelable
