package com.fensanix.api.features.network.lines

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A link to a line's timetables, optionally naming the direction ("outbound" or "inbound") it
 * opens on.
 */
@JsonClass(generateAdapter = true)
data class TimetableLink(
    @Json(name = "href") var href: String,
    @Json(name = "direction") var direction: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Write order must match createFromParcel: href, then direction.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(href)
        dest.writeString(direction)
    }

    companion object CREATOR : Parcelable.Creator<TimetableLink> {
        override fun createFromParcel(parcel: Parcel): TimetableLink =
            TimetableLink(parcel.readString()!!, parcel.readString())

        override fun newArray(size: Int): Array<TimetableLink?> = arrayOfNulls(size)
    }
}
