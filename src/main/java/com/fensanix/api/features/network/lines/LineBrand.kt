/*
 * Describes a line's brand: a name, an optional display string of comma-separated flags, and
 * links. It is parcelled as name, display, then links, and the Parcel constructor reads them back
 * in that same order.
 */
package com.fensanix.api.features.network.lines

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LineBrand(
    @Json(name="name") var name: String,
    @Json(name="display") var display: String?,
    @Json(name="_links") var links: LineBrandLinks = LineBrandLinks(),
) : Parcelable {
    /**
     * Returns false only when some comma-separated entry, after trimming, equals
     * "no-operator-name"; e.g. "logo, no-operator-name" gives false, while a null display gives
     * true.
     */
    fun showOperatorName(): Boolean {
        return display?.split(",")?.none { it.trim() == "no-operator-name" } ?: true
    }

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        LineBrandLinks.CREATOR.createFromParcel(parcel),
        ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(display)
        links.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes it the static creator Android expects.
     */
    companion object CREATOR : Parcelable.Creator<LineBrand> {
        override fun createFromParcel(parcel: Parcel): LineBrand {
            return LineBrand(parcel)
        }

        override fun newArray(size: Int): Array<LineBrand?> {
            return arrayOfNulls(size)
        }
    }
}
