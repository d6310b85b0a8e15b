/*
 * Holds one network change record so it can be read from JSON, with Moshi annotations mapping each
 * property to its JSON name, and passed across an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order, and the links object is written and
 * read last through NetworkChangeLinks.
 */
package com.fensanix.api.features.network.lines

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkChange(
        @Json(name = "id")
        var id: String?,
        @Json(name = "title")
        var title: String,
        @Json(name = "detail")
        var detail: String?,
        @Json(name = "discontinued")
        var discontinued: Boolean = false,
        @Json(name = "effectiveDate")
        var effectiveDate: String,
        @Json(name = "status")
        var status: String,
        @Json(name = "_links")
        var links: NetworkChangeLinks = NetworkChangeLinks()
) : Parcelable {

    /**
     * Fields are written in constructor order. The Boolean is stored as an Int of 1 or 0, and
     * links appends its own fields after status.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(detail)
        parcel.writeInt(if (discontinued) 1 else 0)
        parcel.writeString(effectiveDate)
        parcel.writeString(status)
        links.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NetworkChange> {
        override fun createFromParcel(parcel: Parcel): NetworkChange {
            // Reads fields in exactly the order writeToParcel wrote them. The !! assertions on
            // title, effectiveDate and status match those properties' non-null types, so a parcel
            // holding null in those slots throws NullPointerException.
            return NetworkChange(
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    NetworkChangeLinks.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<NetworkChange?> {
            return arrayOfNulls(size)
        }
    }
}
