package com.fensanix.api.features.content

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * A category attractions can be filtered by. Attractions name theirs through
 * [EmbeddedAttractionType.value], which matches [value] here; [icon] is an image address, empty
 * when the category has none.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class AttractionType(
    @Json(name = "name") var value: String,
    @Json(name = "icon") var icon: String = ""
) : Parcelable
