/*
 * Describes an attraction as it comes from the content API and as it travels between Android
 * components in a Parcel. Moshi maps each API field name to a list property, and six of the shared
 * properties are also passed to the BaseContent constructor. The extension at the end exposes the
 * creator that Parcelize generates.
 */
package com.fensanix.api.features.content

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator
import net.callumtaylor.geojson.Point

/**
 * Parcelize writes and reads the constructor properties in declaration order, so changing them
 * changes the parcel layout. Moshi's generated adapter keeps the empty-list default when a field
 * is absent from the JSON.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Attraction(
        @Json(name = "uuid")
        override var uuid: List<StringValue> = mutableListOf(),

        @Json(name = "title")
        override var titles: List<StringValue> = mutableListOf(),

        @Json(name = "body")
        override var bodies: List<StringValue> = mutableListOf(),

        @Json(name = "field_location")
        override var locations: List<Point> = mutableListOf(),

        @Json(name = "field_lead_image")
        override var images: List<WhatsOnImage> = mutableListOf(),

        @Json(name = "field_website")
        override var websites: List<WhatsOnUri> = mutableListOf(),

        @Json(name = "field_video_link")
        override var videos: List<WhatsOnUri> = mutableListOf(),

        @Json(name = "translations")
        override var translations: List<ContentLanguage> = mutableListOf(),

        @Json(name = "field_attraction_type")
        var types: List<EmbeddedAttractionType> = mutableListOf(),

        @Json(name = "field_accessibility")
        var accessibility: List<AccessibilityField> = mutableListOf(),

        @Json(name = "field_area")
        var areas: List<StringValue> = mutableListOf()

) : Parcelable, BaseContent(uuid, titles, bodies, locations, images, websites) {
    /**
     * This is left empty so that the CREATOR extension below has a receiver to attach to.
     */
    companion object
}

/**
 * Parcelize keeps its creator out of Kotlin's sight; this exposes it for the callers that read
 * Attraction records written inline.
 */
val Attraction.Companion.CREATOR: Parcelable.Creator<Attraction>
    get() = parcelableCreator()
