/*
 * Wraps the list of Line objects embedded under "transmodel:line" in an API response, decoded by
 * Moshi and passed as a Parcelable. The parcel holds a count followed by that many Line
 * parcelables, and createFromParcel reads them back in the same order.
 */
package com.fensanix.api.features.network.lines

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinesApiEmbeds(
    @field:Json(name = "transmodel:line")
    var lines: ArrayList<Line> = ArrayList()
) : Embeds(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinesApiEmbeds> = object : Parcelable.Creator<LinesApiEmbeds> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): LinesApiEmbeds {
                return LinesApiEmbeds(lines = ArrayList<Line?>().apply {
                    // The loop runs once per stored entry, so a count of 0 yields an empty list.
                    repeat(parcel.readInt()) { add(parcel.readParcelable(LinesApiEmbeds::class.java.classLoader)) }
                } as ArrayList<Line>)
            }

            override fun newArray(size: Int): Array<LinesApiEmbeds?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size must precede the entries because createFromParcel reads it first to know how
        // many follow.
        parcel.writeInt(lines.size)
        lines.forEach { parcel.writeParcelable(it, flags) }
    }

}
