package com.fensanix.api.features.content

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * Wraps a single boolean read from the JSON key "value".
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class BooleanValue(
        @Json(name = "value")
        var value: Boolean
) : Parcelable
