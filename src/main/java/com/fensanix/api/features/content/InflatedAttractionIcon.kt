/*
 * Describes an attraction icon as a URL plus a list of image styles. It is decoded from the JSON
 * keys "url" and "styles" and passed between Android components as a `Parcel`.
 */
package com.fensanix.api.features.content

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.ArrayList

@JsonClass(generateAdapter = true)
public data class InflatedAttractionIcon(

    @Json(name = "url")
    public var url: String,

    @Json(name = "styles")
    public var styles: ArrayList<WhatsOnImage> = ArrayList()

) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order is url, then the style count, then each style; `createFromParcel` must read
     * in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeInt(styles.size)
        styles.forEach { it.writeToParcel(dest, flags) }
    }

    class Creator: Parcelable.Creator<InflatedAttractionIcon> {
        override fun createFromParcel(src: Parcel): InflatedAttractionIcon {
            // `!!` matches the non-null url property, which `writeToParcel` always writes.
            val url = src.readString()!!
            val count = src.readInt()
            return InflatedAttractionIcon(
                url,
                ArrayList<WhatsOnImage>(count).also {
                    // Each style is rebuilt by `WhatsOnImage.CREATOR`, so that creator must
                    // consume exactly what `WhatsOnImage.writeToParcel` wrote.
                    repeat(count) { _ -> it.add(WhatsOnImage.CREATOR.createFromParcel(src)!!) }
                }
            )
        }

        override fun newArray(size: Int) = Array<InflatedAttractionIcon?>(size) { null }
    }

    public companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InflatedAttractionIcon> = Creator()
    }
}
