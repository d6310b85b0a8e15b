/*
 * Carries the "self" and optional "current" links of checkout terms; when either is absent from
 * JSON, self defaults to Link("") and current to null.
 */
package com.fensanix.api.features.ticketing.checkout

import android.os.Parcelable
import com.fensanix.api.features.common.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class CheckoutTermsLinks(
	@Json(name = "self") var self: Link = Link(""),
	@Json(name = "current") var current: Link? = null
) : Parcelable
