package com.fensanix.api.features.network.linejourney

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Embeds
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.stops.StopVisit
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The visits of a journey in running order, and the line it runs on.
 */
@JsonClass(generateAdapter = true)
class JourneyEmbeds(
    @Json(name = "timetable:visit") var visits: MutableList<StopVisit> = ArrayList(),
    @Json(name = "transmodel:line") var line: Line? = null
) : Embeds() {

    /**
     * Write order must match CREATOR: the visit count, each visit inline, then the line through
     * writeParcelable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(visits.size)
        visits.forEach { it.writeToParcel(dest, flags) }
        dest.writeParcelable(line, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JourneyEmbeds> = object : Parcelable.Creator<JourneyEmbeds> {
            override fun createFromParcel(parcel: Parcel): JourneyEmbeds {
                val visits = ArrayList<StopVisit>().apply {
                    repeat(parcel.readInt()) { add(StopVisit.CREATOR.createFromParcel(parcel)) }
                }
                return JourneyEmbeds(visits, parcel.readParcelable(JourneyEmbeds::class.java.classLoader))
            }

            override fun newArray(size: Int): Array<JourneyEmbeds?> = arrayOfNulls(size)
        }
    }
}
