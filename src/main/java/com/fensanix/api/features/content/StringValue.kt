package com.fensanix.api.features.content

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator

/**
 * Only "value" is required; a missing "processed" or "summary" becomes null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class StringValue(
  @Json(name = "value") var value: String,
  @Json(name = "processed") var processed: String? = null,
  @Json(name = "summary") var summary: String? = null
) : Parcelable {
    companion object
}

/**
 * Parcelize keeps its creator out of Kotlin's sight; this exposes it for the callers that read
 * StringValue records written inline.
 */
val StringValue.Companion.CREATOR: Parcelable.Creator<StringValue>
    get() = parcelableCreator()
