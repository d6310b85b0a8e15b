package com.fensanix.api.features.content

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator

/**
 * Wraps a single boolean read from the JSON key "value".
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class BooleanValue(
        @Json(name = "value")
        var value: Boolean
) : Parcelable {
    companion object
}

/**
 * Parcelize keeps its creator out of Kotlin's sight; this exposes it for the callers that read
 * BooleanValue records written inline.
 */
val BooleanValue.Companion.CREATOR: Parcelable.Creator<BooleanValue>
    get() = parcelableCreator()
