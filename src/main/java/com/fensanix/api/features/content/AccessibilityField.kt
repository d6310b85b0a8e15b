package com.fensanix.api.features.content

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * One accessibility feature of an attraction: its [label] and the address of its SVG [icon].
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class AccessibilityField(
    @Json(name = "label") var label: String,
    @Json(name = "icon") var icon: String
) : Parcelable
