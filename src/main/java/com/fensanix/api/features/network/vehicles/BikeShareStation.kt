/*
 * Holds one bike-share station, decoded from JSON by the generated Moshi adapter and passed
 * between Android components as a Parcelable. writeToParcel and createFromParcel must handle the
 * fields in the same order. The nested links are written inline rather than as a separate
 * parcelable, so they are read back directly with the links CREATOR.
 */
package com.fensanix.api.features.network.vehicles

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import net.callumtaylor.geojson.Point

@JsonClass(generateAdapter = true)
data class BikeShareStation(
    @Json(name = "id")
    var id: String,
    @Json(name = "name")
    var name: String,
    @Json(name = "location")
    var location: Point,
    @Json(name = "capacity")
    var capacity: Int,
    @Json(name = "_links")
    var links: BikeShareStationLinks = BikeShareStationLinks()
) : Parcelable {
    /**
     * Computed on each read and never stored: it sums available over every vehicle-type link, so
     * links reporting 3 and 2 give 5, and an empty list gives 0.
     */
    val available: Int
        get() = links.vehicletype.sumBy { it.available }

    companion object CREATOR : Parcelable.Creator<BikeShareStation> {
        override fun createFromParcel(parcel: Parcel): BikeShareStation {
            return BikeShareStation(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Point,
                parcel.readInt(),
                BikeShareStationLinks.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BikeShareStation?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeSerializable(location as Serializable)
        dest.writeInt(capacity)
        links.writeToParcel(dest, flags)
    }

}
