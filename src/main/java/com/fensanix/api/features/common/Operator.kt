/*
 * Holds operator details read from JSON, turns its GeoJSON centre into an Android Location, and
 * carries itself across a Parcel. writeToParcel and CREATOR share a fixed field order: ten
 * strings, then the centre as a Serializable, then an int flag and, when the flag is set, the
 * stripe's own parcel data. The ten strings are non-null properties, so each readString()!!
 * matches a value that was actually written.
 */
package com.fensanix.api.features.common

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import net.callumtaylor.geojson.Feature
import net.callumtaylor.geojson.Point

@JsonClass(generateAdapter = true)
data class Operator(
    @Json(name = "id") var id: String = "",
    @Json(name = "code") var code: String = "",
    @Json(name = "name") var name: String = "",
    @Json(name = "address") var address: String = "",
    @Json(name = "phone_number") var phoneNumber: String = "",
    @Json(name = "area_of_operation") var operatingArea: String = "",
    @Json(name = "email_address") var email: String = "",
    @Json(name = "logo") var logo: String = "",
    @Json(name = "blurb") var blurb: String = "",
    @Json(name = "opening_times") var openTimes: String = "",
    @Json(name = "centre") var centre: Feature? = null,
    @Json(name = "stripe") var stripe: OperatorStripe? = null
) : Parcelable {

    /**
     * Returns a Location only when centre exists and its geometry is a Point, copying that point's
     * latitude and longitude. A missing centre or any other geometry type gives null.
     */
    fun getCenterLocation() : Location? {
        (centre?.geometry as? Point)?.let {
            val newLocation = Location("")
            newLocation.latitude = it.coordinates.latitude
            newLocation.longitude = it.coordinates.longitude

            return newLocation
        }

        return null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The int flag tells the reader whether stripe data follows. 0 means none, and 1 means
        // OperatorStripe's own fields come next, so a null stripe costs one int and nothing else.
        dest.writeString(id);dest.writeString(code);dest.writeString(name);dest.writeString(address);dest.writeString(phoneNumber);dest.writeString(operatingArea);dest.writeString(email);dest.writeString(logo);dest.writeString(blurb);dest.writeString(openTimes);dest.writeSerializable(centre as Serializable?);if (stripe == null) {
        dest.writeInt(0)
    } else {
        dest.writeInt(1)
        stripe!!.writeToParcel(dest, flags)
    }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<Operator> = object : Parcelable.Creator<Operator> {
            override fun createFromParcel(parcel: Parcel): Operator {
                // Starts from all defaults, then overwrites each field in the same order
                // writeToParcel wrote them. Reading out of order would put values into the wrong
                // fields.
                var result = Operator()
                result.id = parcel.readString()!!
                result.code = parcel.readString()!!
                result.name = parcel.readString()!!
                result.address = parcel.readString()!!
                result.phoneNumber = parcel.readString()!!
                result.operatingArea = parcel.readString()!!
                result.email = parcel.readString()!!
                result.logo = parcel.readString()!!
                result.blurb = parcel.readString()!!
                result.openTimes = parcel.readString()!!
                result.centre = parcel.readSerializable() as Feature?;if (0 != parcel.readInt()) {
                result.stripe = OperatorStripe.CREATOR.createFromParcel(parcel)
            }
                return result
            }

            override fun newArray(size: Int): Array<Operator?> {
                return arrayOfNulls<Operator>(size)
            }
        }
    }
}
