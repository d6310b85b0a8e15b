package com.fensanix.api.features.content

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A link field of a content item: the target [uri] and the [title] shown for it.
 */
@JsonClass(generateAdapter = true)
data class WhatsOnUri(
    @Json(name = "uri") var uri: String,
    @Json(name = "title") var title: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Write order must match createFromParcel: uri, then title.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uri)
        dest.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<WhatsOnUri> {
        override fun createFromParcel(parcel: Parcel): WhatsOnUri =
            WhatsOnUri(parcel.readString()!!, parcel.readString() ?: "")

        override fun newArray(size: Int): Array<WhatsOnUri?> = arrayOfNulls(size)
    }
}
