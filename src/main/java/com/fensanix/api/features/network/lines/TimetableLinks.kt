package com.fensanix.api.features.network.lines

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.features.common.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Links of a timetable: the lines it covers, every direction it can be shown in, and [switch],
 * the timetable of the other direction when there is one.
 */
@JsonClass(generateAdapter = true)
data class TimetableLinks(
    @Json(name = "transmodel:line") var lines: ArrayList<Line> = ArrayList(),
    @Json(name = "transmodel:direction") var directions: ArrayList<DirectionObject> = ArrayList(),
    @Json(name = "switch") var switch: Link? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Write order must match createFromParcel: lines (through writeParcelable), directions
     * (inline), then the switch link (through writeParcelable), each list after its size.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(lines.size)
        lines.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(directions.size)
        directions.forEach { it.writeToParcel(dest, flags) }
        dest.writeParcelable(switch, flags)
    }

    companion object CREATOR : Parcelable.Creator<TimetableLinks> {
        override fun createFromParcel(parcel: Parcel): TimetableLinks {
            val lines = ArrayList<Line>().apply {
                repeat(parcel.readInt()) {
                    add(parcel.readParcelable(TimetableLinks::class.java.classLoader)!!)
                }
            }
            val directions = ArrayList<DirectionObject>().apply {
                repeat(parcel.readInt()) { add(DirectionObject.createFromParcel(parcel)) }
            }
            return TimetableLinks(
                lines,
                directions,
                parcel.readParcelable(TimetableLinks::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<TimetableLinks?> = arrayOfNulls(size)
    }
}
