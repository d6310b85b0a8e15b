package com.fensanix.api.features.common

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One group of a render hint: the links whose property [property] equals [value] are shown
 * together under [name]. For example name "Zones", property "type", value "zone".
 */
@JsonClass(generateAdapter = true)
data class ApiGroup(
    @Json(name = "name") var name: String? = null,
    @Json(name = "property") var property: String? = null,
    @Json(name = "value") var value: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Write order must match createFromParcel: name, property, value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(property)
        dest.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<ApiGroup> {
        override fun createFromParcel(parcel: Parcel): ApiGroup = ApiGroup(
            name = parcel.readString(),
            property = parcel.readString(),
            value = parcel.readString()
        )

        override fun newArray(size: Int): Array<ApiGroup?> = arrayOfNulls(size)
    }
}
