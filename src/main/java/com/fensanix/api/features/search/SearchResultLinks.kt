/*
 * Holds the optional stop link under "naptan:stop" in a search result's "_links" object, and
 * writes it to a Parcel and reads it back.
 */
package com.fensanix.api.features.search

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.features.network.stops.Stop
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResultLinks(
    @Json(name = "naptan:stop") var stop: Stop? = null): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.let {
        val value = stop
        // A 0 or 1 presence flag comes before the stop data, so createFromParcel knows whether a
        // Stop follows.
        if (value == null) dest.writeInt(0) else {
            dest.writeInt(1)
            value.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchResultLinks> = object : Parcelable.Creator<SearchResultLinks> {
            // This reads the same flag: 0 gives null, and any other value reads a full Stop from
            // the parcel.
            override fun createFromParcel(parcel: Parcel) = SearchResultLinks(
                if (parcel.readInt() == 0) null else Stop.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<SearchResultLinks?> = arrayOfNulls(size)
        }
    }
}
