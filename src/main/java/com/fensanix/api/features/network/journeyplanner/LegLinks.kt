/*
 * Holds a leg's linked line, stops, departures link and timetable link, read from JSON under the
 * names in the @Json annotations. It copies itself through an Android Parcel. writeToParcel and
 * Creator.createFromParcel must use the same order: line, stop count with each stop, departures,
 * then a 0 or 1 flag followed by the timetable if the flag is 1.
 */
package com.fensanix.api.features.network.journeyplanner

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Links
import com.fensanix.api.features.common.Link
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.lines.TimetableLink
import com.fensanix.api.features.network.stops.Stop
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LegLinks(
    @Json(name = "transmodel:line")
    var line: Line? = null,
    @Json(name = "naptan:stop")
    var stops: ArrayList<Stop> = ArrayList(),
    @Json(name = "departures")
    var departures: Link? = null,
    @Json(name = "timetable")
    var timetable: TimetableLink? = null
): Links() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(line, flags)
        // The count tells the reader how many Stop bodies follow. Stops are written without a
        // class header and are therefore read back through Stop.CREATOR.
        dest.writeInt(stops.size)
        for (stop in stops) {
            stop.writeToParcel(dest, flags)
        }

        dest.writeParcelable(departures, flags)
        // The flag tells the reader whether a TimetableLink body follows. The !! is needed because
        // a mutable property cannot be smart-cast after a null check.
        if (timetable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            timetable!!.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LegLinks> = Creator()
    }

    class Creator : Parcelable.Creator<LegLinks> {
        override fun createFromParcel(parcel: Parcel): LegLinks {

            return LegLinks(
                line = parcel.readParcelable(LegLinks::class.java.classLoader),
                stops = parcel.readInt().let { count ->
                    ArrayList<Stop>(count).apply {
                        for (i in 0 until count) {
                            add(Stop.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                departures = parcel.readParcelable(LegLinks::class.java.classLoader),
                timetable = if (parcel.readInt() == 0) null else TimetableLink.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LegLinks?> {
            return arrayOfNulls(size)
        }
    }
}
