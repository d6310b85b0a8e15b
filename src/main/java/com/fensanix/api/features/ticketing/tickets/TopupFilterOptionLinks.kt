/*
 * Holds the optional view Link of a top-up filter option, mapped from the JSON key "view" and
 * written to an Android Parcel.
 */
package com.fensanix.api.features.ticketing.tickets

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.features.common.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopupFilterOptionLinks(
    @Json(name = "view")
    var view: Link? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable records the concrete class, so a null view comes back as null and
        // readParcelable needs a class loader to rebuild it.
        parcel.writeParcelable(view, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TopupFilterOptionLinks> {
        override fun createFromParcel(parcel: Parcel): TopupFilterOptionLinks {
            return TopupFilterOptionLinks(
                parcel.readParcelable(TopupFilterOptionLinks::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<TopupFilterOptionLinks?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopupFilterOptionLinks> = Creator()
    }
}
