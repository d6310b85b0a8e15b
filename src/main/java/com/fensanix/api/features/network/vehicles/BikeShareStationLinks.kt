/*
 * Holds a station's links, a scheme link and a list of vehicle-type links, with defaults for when
 * JSON omits them. The list is parcelled as a count followed by each entry written inline.
 * createFromParcel must read them back in that same layout.
 */
package com.fensanix.api.features.network.vehicles

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Links
import com.fensanix.api.features.common.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BikeShareStationLinks(
    @Json(name = "scheme")
    var scheme: Link = Link(""),
    @Json(name = "vehicletype")
    var vehicletype: ArrayList<VehicleTypeLink> = arrayListOf()
) : Links(), Parcelable {
    companion object CREATOR : Parcelable.Creator<BikeShareStationLinks> {
        override fun createFromParcel(parcel: Parcel): BikeShareStationLinks {
            // This class's loader resolves the Link class named by writeParcelable, and the !!
            // fails if a null was parcelled.
            val scheme: Link = parcel.readParcelable(BikeShareStationLinks::class.java.classLoader)!!
            val count = parcel.readInt()
            return BikeShareStationLinks(
                scheme,
                ArrayList<VehicleTypeLink>(count).also {
                    // A count of 0 gives an empty list, and the count also presizes the ArrayList.
                    for (i in 0 until count)
                        it.add(VehicleTypeLink.CREATOR.createFromParcel(parcel))
                }
            )
        }

        override fun newArray(size: Int): Array<BikeShareStationLinks?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(scheme, flags)
        dest.writeInt(vehicletype.size)
        for (link in vehicletype)
            link.writeToParcel(dest, flags)
    }

}
