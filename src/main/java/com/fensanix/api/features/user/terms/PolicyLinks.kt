/*
 * Holds the self and optional current links of a policy, read from JSON by Moshi and passed
 * between Android components as a Parcelable.
 */
package com.fensanix.api.features.user.terms

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.features.common.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PolicyLinks(
    @Json(name = "self") var self: Link = Link(""),
    @Json(name = "current") var current: Link? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(self, flags)
        parcel.writeParcelable(current, flags)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<PolicyLinks> {
        /**
         * Reads in the same order writeToParcel wrote; self is asserted non-null because the
         * constructor does not accept null.
         */
        override fun createFromParcel(parcel: Parcel): PolicyLinks = PolicyLinks(
            parcel.readParcelable(PolicyLinks::class.java.classLoader)!!,
            parcel.readParcelable(PolicyLinks::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<PolicyLinks?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PolicyLinks> = Creator()
    }
}
