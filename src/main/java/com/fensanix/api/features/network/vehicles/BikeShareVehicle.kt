/*
 * Makes a free-floating shared vehicle Parcelable. It writes the id as a string, the location by
 * Java serialization and the links inline, and CREATOR reads them back in that same order.
 */
package com.fensanix.api.features.network.vehicles

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import net.callumtaylor.geojson.Point

/**
 * A shared vehicle parked away from any station, at [location].
 */
@JsonClass(generateAdapter = true)
data class BikeShareVehicle(
    @Json(name = "id") var id: String,
    @Json(name = "location") var location: Point,
    @Json(name = "_links") var links: BikeShareVehicleLinks = BikeShareVehicleLinks()
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Write order must match createFromParcel. The Point travels through Java serialization.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The cast needs the Point at runtime to be Serializable, or writing throws
        // ClassCastException.
        dest.writeSerializable(location as Serializable)
        links.writeToParcel(dest, flags)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild parcels of this type.
     */
    companion object CREATOR : Parcelable.Creator<BikeShareVehicle> {
        override fun createFromParcel(parcel: Parcel): BikeShareVehicle = BikeShareVehicle(
            parcel.readString()!!,
            parcel.readSerializable() as Point,
            BikeShareVehicleLinks.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<BikeShareVehicle?> = arrayOfNulls(size)
    }
}
