package com.fensanix.api.features.network.vehicles

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.features.common.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Links of a free-floating shared vehicle: the [scheme] it belongs to (its name names the scheme)
 * and its [vehicletype].
 */
@JsonClass(generateAdapter = true)
data class BikeShareVehicleLinks(
    @Json(name = "scheme") var scheme: Link = Link(""),
    @Json(name = "vehicletype") var vehicletype: VehicleTypeLink = VehicleTypeLink()
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Write order must match createFromParcel: scheme through writeParcelable, then the vehicle
     * type inline.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(scheme, flags)
        vehicletype.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<BikeShareVehicleLinks> {
        override fun createFromParcel(parcel: Parcel): BikeShareVehicleLinks = BikeShareVehicleLinks(
            parcel.readParcelable(BikeShareVehicleLinks::class.java.classLoader)!!,
            VehicleTypeLink.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<BikeShareVehicleLinks?> = arrayOfNulls(size)
    }
}
