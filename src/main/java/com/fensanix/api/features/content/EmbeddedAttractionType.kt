package com.fensanix.api.features.content

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The category of an attraction as embedded in it: the category name [value], matching
 * [AttractionType.value], and its icons.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class EmbeddedAttractionType(
    @Json(name = "name") var value: String,
    @Json(name = "icon") var icons: List<InflatedAttractionIcon> = ArrayList()
) : Parcelable
