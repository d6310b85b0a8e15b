/*
 * Holds one content record as parallel lists that are read from JSON and passed between Android
 * components as a Parcelable. Each single-value getter reads only the first element of its list
 * and falls back to an empty string, or to null for the location.
 */
package com.fensanix.api.features.content

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

import net.callumtaylor.geojson.Point

@Parcelize
@JsonClass(generateAdapter = true)
open class BaseContent(
        open var uuid: List<StringValue> = ArrayList(),
        open var titles: List<StringValue> = ArrayList(),
        open var bodies: List<StringValue> = ArrayList(),
        open var locations: List<Point> = ArrayList(),
        open var images: List<WhatsOnImage> = ArrayList(),
        open var websites: List<WhatsOnUri> = ArrayList(),
        open var videos: List<WhatsOnUri> = ArrayList(),
        open var translations: List<ContentLanguage> = ArrayList()
) : Parcelable {
    val id: String
        get() = uuid.firstOrNull()?.value ?: ""

    val title: String
        get() = titles.firstOrNull()?.value ?: ""

    /**
     * Uses the processed form of the first body, not its value; an empty bodies list gives an
     * empty string.
     */
    val body: String
        get() = bodies.firstOrNull()?.processed ?: ""

    val location: Point?
        get() = locations.firstOrNull()

    val imageUrl: String
        get() = images.firstOrNull()?.url ?: ""

    val imageContentDescription: String
            get() = images.firstOrNull()?.contentDescription ?: ""

    val websiteUri: String
        get() = websites.firstOrNull()?.uri ?: ""
}
