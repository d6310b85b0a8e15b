/*
 * Holds the logo link of a line brand, which Moshi fills from JSON. As a Parcelable it writes and
 * reads back only the logo.
 */
package com.fensanix.api.features.network.lines

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Links
import com.fensanix.api.features.common.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LineBrandLinks(

    @Json(name = "logo")
    var logo: Link? = null

) : Links() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(logo, flags)
    }

    class Creator : Parcelable.Creator<LineBrandLinks> {
        /**
         * Reads the logo with this class's class loader, as the single value that writeToParcel
         * writes.
         */
        override fun createFromParcel(parcel: Parcel): LineBrandLinks {
            return LineBrandLinks(
                logo = parcel.readParcelable(LineBrandLinks::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<LineBrandLinks?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LineBrandLinks> = Creator()
    }
}
