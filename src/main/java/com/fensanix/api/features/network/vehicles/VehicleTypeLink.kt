package com.fensanix.api.features.network.vehicles

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A kind of shared vehicle offered by a bike share scheme: its [name] ("Bike") and [plural]
 * ("Bikes"), its [formFactor] ("bicycle", "scooter", ...) and [propulsion] ("human",
 * "electric", ...), and, where it hangs off a station, how many are [available] there.
 */
@JsonClass(generateAdapter = true)
data class VehicleTypeLink(
    @Json(name = "href") var href: String = "",
    @Json(name = "name") var name: String = "",
    @Json(name = "plural") var plural: String = "",
    @Json(name = "formFactor") var formFactor: String = "",
    @Json(name = "propulsion") var propulsion: String? = null,
    @Json(name = "available") var available: Int = 0
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Write order must match createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(href)
        dest.writeString(name)
        dest.writeString(plural)
        dest.writeString(formFactor)
        dest.writeString(propulsion)
        dest.writeInt(available)
    }

    companion object CREATOR : Parcelable.Creator<VehicleTypeLink> {
        override fun createFromParcel(parcel: Parcel): VehicleTypeLink = VehicleTypeLink(
            href = parcel.readString() ?: "",
            name = parcel.readString() ?: "",
            plural = parcel.readString() ?: "",
            formFactor = parcel.readString() ?: "",
            propulsion = parcel.readString(),
            available = parcel.readInt()
        )

        override fun newArray(size: Int): Array<VehicleTypeLink?> = arrayOfNulls(size)
    }
}
