/*
 * Holds a single LocalDate read from a {"value": ...} object, and passes it between Android
 * components as a Parcel carrying one string.
 */
package com.fensanix.api.features.content

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.LocalDate

/**
 * A date field of a content item, e.g. `{"value": "2024-05-01"}`.
 */
@JsonClass(generateAdapter = true)
data class WhatsOnLocalDate(
    @Json(name = "value") var localDate: LocalDate
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The date travels as its ISO string (yyyy-MM-dd).
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(localDate.toString())
    }

    companion object CREATOR : Parcelable.Creator<WhatsOnLocalDate> {
        /**
         * Reverses writeToParcel by parsing the one string back with LocalDate.parse; a null
         * string at that point throws through !!.
         */
        override fun createFromParcel(parcel: Parcel): WhatsOnLocalDate =
            WhatsOnLocalDate(LocalDate.parse(parcel.readString()!!))

        override fun newArray(size: Int): Array<WhatsOnLocalDate?> = arrayOfNulls(size)
    }
}
