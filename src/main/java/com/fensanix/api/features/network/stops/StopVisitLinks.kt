/*
 * Holds the four optional links of a stop visit (its line, journey, stop and waypoint), read from
 * namespaced JSON keys and passed between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order (line, journey, stop,
 * waypoint), because a Parcel is read back strictly in sequence.
 */
package com.fensanix.api.features.network.stops

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.features.common.Link
import com.fensanix.api.features.network.lines.Line
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StopVisitLinks (
        @Json(name = "transmodel:line") var line: Line? = null,
        @Json(name = "timetable:journey") var journey: Link? = null,
        @Json(name = "naptan:stop") var stop: Stop? = null,
        @Json(name = "timetable:waypoint") var waypoint: Link? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The stop is written inline with a 1 or 0 flag in front, not through writeParcelable. A null
     * stop therefore costs a single int, and the reader must check that flag before calling
     * Stop.CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(line, flags)
        dest.writeParcelable(journey, flags)
        if (stop == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            stop?.writeToParcel(dest, flags)
        }
        dest.writeParcelable(waypoint, flags)
    }

    class Creator : Parcelable.Creator<StopVisitLinks> {
        override fun createFromParcel(source: Parcel): StopVisitLinks {
            return StopVisitLinks(
                    source.readParcelable(StopVisitLinks::class.java.classLoader),
                    source.readParcelable(StopVisitLinks::class.java.classLoader),
                    if (source.readInt() == 0) null else Stop.CREATOR.createFromParcel(source),
                    source.readParcelable(StopVisitLinks::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<StopVisitLinks?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StopVisitLinks> = Creator()
    }
}
