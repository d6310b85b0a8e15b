package com.fensanix.api.features.content

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Only "value" is required; a missing "processed" or "summary" becomes null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class StringValue(
  @Json(name = "value") var value: String,
  @Json(name = "processed") var processed: String? = null,
  @Json(name = "summary") var summary: String? = null
) : Parcelable
