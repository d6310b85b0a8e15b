package com.fensanix.api.features.content

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * When "alt" is absent, contentDescription defaults to an empty string.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class WhatsOnImage(
    @Json(name = "url") var url: String,
    @Json(name = "alt") var contentDescription: String = ""
) : Parcelable
