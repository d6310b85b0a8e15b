/*
 * Holds a titled, versioned set of checkout terms that Moshi reads through
 * CheckoutTermsJsonAdapter and Android can parcel; a missing "_links" object falls back to an
 * empty CheckoutTermsLinks.
 */
package com.fensanix.api.features.ticketing.checkout

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class CheckoutTerms(
    @Json(name = "title") var title: String,
    @Json(name = "currentVersion") var currentVersion: Long,
    @Json(name = "effectiveFrom") var effectiveFrom: String,
    @Json(name = "_links") var links: CheckoutTermsLinks = CheckoutTermsLinks()
) : Parcelable
