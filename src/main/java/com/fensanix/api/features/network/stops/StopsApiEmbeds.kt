/*
 * Holds the list of stops found under the naptan:stop key and carries it through a Parcel as a
 * count followed by each stop's own fields. Creator reads the count and calls Stop.CREATOR once
 * per entry, so the write and read sides must stay in step. A count of zero gives back an empty
 * list.
 */
package com.fensanix.api.features.network.stops

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StopsApiEmbeds(
        @Json(name = "naptan:stop") var stops: ArrayList<Stop> = arrayListOf()
): Embeds() {

        override fun describeContents(): Int {
                return 0
        }

        /**
         * Stops are written without a null flag, so every element must be present.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(stops.size)
                stops.forEach {
                        it.writeToParcel(dest, flags)
                }
        }

        class Creator : Parcelable.Creator<StopsApiEmbeds> {
                override fun createFromParcel(source: Parcel): StopsApiEmbeds {
                        val embeds = StopsApiEmbeds()
                        val size = source.readInt()
                        for (i in 0 until size) {
                                var stop = Stop.CREATOR.createFromParcel(source)
                                embeds.stops.add(stop)
                        }
                        return embeds
                }

                override fun newArray(size: Int): Array<StopsApiEmbeds?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<StopsApiEmbeds> = Creator()
        }
}
