/*
 * Wraps the self link of a network change so it can be read from the _links JSON object and
 * written into a Parcel as one Parcelable. When self is absent from the JSON, the constructor
 * default supplies the Link.
 */
package com.fensanix.api.features.network.lines

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.features.common.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkChangeLinks(
        @Json(name = "self")
        var self: Link = Link("")
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(self, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NetworkChangeLinks> {
        override fun createFromParcel(parcel: Parcel): NetworkChangeLinks {
            // Reads the Link with this class's class loader, matching writeToParcel. The !!
            // assertion requires the parcel to hold a non-null Link.
            return NetworkChangeLinks(
                    parcel.readParcelable<Link>(NetworkChangeLinks::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<NetworkChangeLinks?> {
            return arrayOfNulls(size)
        }
    }
}
