/*
 * Holds a scheme link and a list of vehicle-type links, read from JSON through a generated Moshi
 * adapter and passed around as a Parcelable. The scheme is written with writeParcelable, which
 * records its class so it can be read back with this class's loader. The vehicle-type links are
 * written as a count followed by each link inline.
 */
package com.fensanix.api.features.network.vehicles

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Links
import com.fensanix.api.features.common.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BikeShareApiLinks(
    @Json(name = "scheme") var scheme: Link = Link(""),
    @Json(name = "vehicletype") var vehicletype: ArrayList<VehicleTypeLink> = ArrayList()
) : Links(), Parcelable {
    /**
     * Fields are read in the same order writeToParcel writes them; the !! throws if a null scheme
     * was read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(BikeShareApiLinks::class.java.classLoader)!!,
        ArrayList<VehicleTypeLink>().apply {
            val n = parcel.readInt()
            repeat(n) {
                this += VehicleTypeLink.CREATOR.createFromParcel(parcel)
            }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must mirror the parcel constructor: scheme first, then count, then each link.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeParcelable(scheme, flags)
            writeInt(vehicletype.size)
            vehicletype.forEach { link -> link.writeToParcel(this, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<BikeShareApiLinks> {
        override fun createFromParcel(parcel: Parcel): BikeShareApiLinks {
            return BikeShareApiLinks(parcel)
        }

        override fun newArray(size: Int): Array<BikeShareApiLinks?> {
            return arrayOfNulls(size)
        }
    }
}
