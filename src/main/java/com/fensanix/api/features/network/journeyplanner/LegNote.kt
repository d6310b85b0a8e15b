/*
 * Holds one text note of a journey leg, read from JSON through a Moshi adapter and passed between
 * Android components as a Parcelable that stores only the text.
 */
package com.fensanix.api.features.network.journeyplanner

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LegNote(
    @Json(name = "text")
    var text: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.text)
    }

    class Creator : Parcelable.Creator<LegNote> {
        /**
         * If the parcel holds a null string, the !! throws instead of building a note.
         */
        override fun createFromParcel(parcel: Parcel): LegNote =
            LegNote(parcel.readString()!!)

        override fun newArray(size: Int): Array<LegNote?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LegNote> = Creator()
    }
}
