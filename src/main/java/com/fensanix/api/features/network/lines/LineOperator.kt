/*
 * Describes a line operator with an optional id and a required code and name, read from JSON by
 * Moshi and passed between components as a Parcelable. The parcel holds the three strings in
 * declaration order.
 */
package com.fensanix.api.features.network.lines

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LineOperator(@field:Json(name = "id") var id: String?,
                        @field:Json(name = "code") var code: String,
                        @field:Json(name = "name") var name: String
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LineOperator> = object : Parcelable.Creator<LineOperator> {
            override fun createFromParcel(parcel: Parcel): LineOperator =
                LineOperator(parcel.readString(), parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int): Array<LineOperator?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(code)
        parcel.writeString(name)
    }

}
