/*
 * Carries a checkout recipient's email and optional name, parsed from JSON by a generated Moshi
 * adapter and passed between Android components as a Parcelable.
 */
package com.fensanix.api.features.ticketing.checkout

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Recipient(
    @Json(name = "email") val email: String = "",
    @Json(name = "name") val name: String? = ""
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        dest.writeString(name)
    }

    @Suppress("unused")
    companion object CREATOR : Parcelable.Creator<Recipient> {
        /**
         * Reads the fields in the same order writeToParcel wrote them, and email was written from
         * a non-null value.
         */
        override fun createFromParcel(parcel: Parcel): Recipient = Recipient(
            email = parcel.readString()!!,
            name = parcel.readString()
        )

        override fun newArray(size: Int): Array<Recipient?> = arrayOfNulls(size)
    }
}
