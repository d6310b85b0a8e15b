/*
 * Holds the dated future and past links of a lines response and moves them through an Android
 * Parcel. writeToParcel writes a 0 or 1 presence flag before each link, and CREATOR reads them
 * back in the same order, future then past, so the two must stay in step.
 */
package com.fensanix.api.features.network.lines

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Links
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinesApiLinks(
    @Json(name = "future")
    var future: LinesDateLink? = null,
    @Json(name = "past")
    var past: LinesDateLink? = null
) : Links() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (future == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            future?.writeToParcel(dest, flags)
        }
        if (past == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            past?.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinesApiLinks> = object : Parcelable.Creator<LinesApiLinks> {
            override fun createFromParcel(parcel: Parcel): LinesApiLinks {
                // Each readInt consumes one presence flag. A 0 means no link body was written, so
                // nothing more is read for that link.
                return LinesApiLinks(
                    if (parcel.readInt() == 0) null else LinesDateLink.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else LinesDateLink.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<LinesApiLinks?> {
                return arrayOfNulls(size)
            }
        }
    }
}
