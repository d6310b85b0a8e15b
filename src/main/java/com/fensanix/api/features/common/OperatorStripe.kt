/*
 * Holds an operator's Stripe publishable key, read from publishable_key in JSON, and passes it
 * between Android components as a Parcelable.
 */
package com.fensanix.api.features.common

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OperatorStripe(
    @field:Json(name = "publishable_key") var key: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The key is the only value written, and createFromParcel reads it back in one step, so
        // both must change together.
        dest.writeString(key)
    }

    class Creator : Parcelable.Creator<OperatorStripe> {

        override fun createFromParcel(parcel: Parcel): OperatorStripe =
            OperatorStripe(parcel.readString()!!)

        override fun newArray(size: Int): Array<OperatorStripe?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OperatorStripe> = Creator()
    }

}
