/*
 * Holds the list of stop visits found under the timetable:visit key and carries it through a
 * Parcel. The list is written as a count followed by each visit's own fields. Creator rebuilds it
 * by reading that count and calling StopVisit.CREATOR once per entry, so both sides must keep the
 * same layout.
 */
package com.fensanix.api.features.network.stops

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StopVisitsApiEmbeds(
        @Json(name = "timetable:visit") var visits: ArrayList<StopVisit> = arrayListOf()
): Embeds() {

        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(visits.size)
                visits.forEach {
                        it.writeToParcel(dest, flags)
                }
        }

        class Creator : Parcelable.Creator<StopVisitsApiEmbeds> {
                override fun createFromParcel(source: Parcel): StopVisitsApiEmbeds {
                        val embeds = StopVisitsApiEmbeds()
                        val size = source.readInt()
                        // A count of zero leaves the default empty list in place.
                        for (i in 0 until size) {
                                var visits = StopVisit.CREATOR.createFromParcel(source)
                                embeds.visits.add(visits)
                        }
                        return embeds
                }

                override fun newArray(size: Int): Array<StopVisitsApiEmbeds?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<StopVisitsApiEmbeds> = Creator()
        }
}
