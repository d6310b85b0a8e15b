package com.fensanix.api.features.content

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A reference from one content item to another, e.g. from an event to the attraction where it
 * takes place, given by the other item's [url].
 */
@JsonClass(generateAdapter = true)
data class WhatsOnUrl(
    @Json(name = "url") var url: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<WhatsOnUrl> {
        override fun createFromParcel(parcel: Parcel): WhatsOnUrl = WhatsOnUrl(parcel.readString()!!)

        override fun newArray(size: Int): Array<WhatsOnUrl?> = arrayOfNulls(size)
    }
}
