/*
 * Wraps a list of timetable asset links under the JSON key "timetable" as a Links subtype. It is
 * parcelled as a count followed by each link in turn, and CREATOR reads the count and then that
 * many links back.
 */
package com.fensanix.api.features.network.lines

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Links
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimetableAssetLinks(
    @Json(name = "timetable")
    var timetable: MutableList<TimetableAssetLink> = mutableListOf()
) : Links(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The size goes first so createFromParcel knows how many links to read; an empty list writes
     * just the count 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with (timetable) {
            dest.writeInt(this.size)
            this.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<TimetableAssetLinks> {
        /**
         * Reads the count, then one link per index. With a count of 0 the result is an empty list.
         */
        override fun createFromParcel(parcel: Parcel): TimetableAssetLinks {
            val timetable = mutableListOf<TimetableAssetLink>()
            (0 until parcel.readInt()).forEach {
                timetable.add(TimetableAssetLink.CREATOR.createFromParcel(parcel))
            }
            return TimetableAssetLinks(timetable)
        }

        override fun newArray(size: Int): Array<TimetableAssetLinks?> {
            return arrayOfNulls(size)
        }
    }
}
