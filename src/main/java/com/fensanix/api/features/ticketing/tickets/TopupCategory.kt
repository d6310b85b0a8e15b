package com.fensanix.api.features.ticketing.tickets

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.features.common.Colours
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A link to a category of ticket products, e.g. "A Zone": where its products are ([href]), what
 * it is called and shown in, and its [type], which render groups gather categories by.
 */
@JsonClass(generateAdapter = true)
data class TopupCategory(
    @Json(name = "href") var href: String,
    @Json(name = "title") var title: String = "",
    @Json(name = "description") var description: String? = null,
    @Json(name = "type") var type: String? = null,
    @Json(name = "colors") var colors: Colours = Colours(),
    @Json(name = "_links") var links: TopupCategoryLinks = TopupCategoryLinks()
) : Parcelable {

    /**
     * The category's plain properties by their JSON names, e.g. "type" to "zone", for matching it
     * against a render group's property and value.
     */
    fun jsonMap(): Map<String, String?> = mapOf(
        "href" to href,
        "title" to title,
        "description" to description,
        "type" to type
    )

    override fun describeContents(): Int = 0

    /**
     * Write order must match CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(href)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(type)
        dest.writeParcelable(colors, flags)
        dest.writeParcelable(links, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopupCategory> = object : Parcelable.Creator<TopupCategory> {
            override fun createFromParcel(parcel: Parcel): TopupCategory = TopupCategory(
                href = parcel.readString()!!,
                title = parcel.readString() ?: "",
                description = parcel.readString(),
                type = parcel.readString(),
                colors = parcel.readParcelable(TopupCategory::class.java.classLoader) ?: Colours(),
                links = parcel.readParcelable(TopupCategory::class.java.classLoader) ?: TopupCategoryLinks()
            )

            override fun newArray(size: Int): Array<TopupCategory?> = arrayOfNulls(size)
        }
    }
}
