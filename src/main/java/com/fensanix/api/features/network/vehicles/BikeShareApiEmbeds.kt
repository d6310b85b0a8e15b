/*
 * Holds bike-share vehicles grouped under string keys plus a list of stations, read from JSON
 * through a generated Moshi adapter and passed between Android components as a Parcelable. The
 * parcel layout is the vehicle map size, then for each entry its key, list size and vehicles, then
 * the station count and each station. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so both must change together.
 */
package com.fensanix.api.features.network.vehicles

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BikeShareApiEmbeds(
    @Json(name = "vehicles") var vehicles: Map<String, List<BikeShareVehicle>> = HashMap(),
    @Json(name = "stations") var stations: ArrayList<BikeShareStation> = ArrayList()
) : Embeds(), Parcelable {

    constructor(parcel: Parcel) : this(
        kotlin.run {
            val n = parcel.readInt()
            // A LinkedHashMap keeps the entries in parcel order; keys are typed nullable because
            // readString can return null.
            val map = LinkedHashMap<String?, ArrayList<BikeShareVehicle>>(n)
            repeat(n) {
                val key = parcel.readString()
                val m = parcel.readInt()
                val list = ArrayList<BikeShareVehicle>(m)
                repeat(m) {
                    list += BikeShareVehicle.CREATOR.createFromParcel(parcel)
                }
                map[key] = list
            }
            // The nullable-keyed map is cast to the declared type without any check.
            @Suppress("UNCHECKED_CAST")
            map as Map<String, List<BikeShareVehicle>>
        },
        ArrayList<BikeShareStation>().apply {
            val n = parcel.readInt()
            repeat(n) {
                this += BikeShareStation.CREATOR.createFromParcel(parcel)
            }
        })

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Vehicles and stations are written inline with no class names, so reading relies on the
     * CREATOR of each fixed type.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(vehicles.size)
            vehicles.forEach {
                writeString(it.key)
                writeInt(it.value.size)
                it.value.forEach { vehicle -> vehicle.writeToParcel(this, flags) }
            }
            writeInt(stations.size)
            stations.forEach { station -> station.writeToParcel(this, flags) }
        }
    }

    /**
     * Android looks up a static field named CREATOR to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<BikeShareApiEmbeds> {
        override fun createFromParcel(parcel: Parcel): BikeShareApiEmbeds {
            return BikeShareApiEmbeds(parcel)
        }

        override fun newArray(size: Int): Array<BikeShareApiEmbeds?> {
            return arrayOfNulls(size)
        }
    }
}
