package com.fensanix.api.features.content

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator

/**
 * When "alt" is absent, contentDescription defaults to an empty string.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class WhatsOnImage(
    @Json(name = "url") var url: String,
    @Json(name = "alt") var contentDescription: String = ""
) : Parcelable {
    companion object
}

/**
 * Parcelize keeps its creator out of Kotlin's sight; this exposes it for the callers that read
 * WhatsOnImage records written inline.
 */
val WhatsOnImage.Companion.CREATOR: Parcelable.Creator<WhatsOnImage>
    get() = parcelableCreator()
