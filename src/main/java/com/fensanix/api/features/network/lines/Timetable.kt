/*
 * Models a timetable response made of a links object and an embedded-content object, which Moshi
 * fills from the JSON "_links" and "_embedded" keys. For Android parcelling, writeToParcel
 * delegates to each part's own writer, and CREATOR rebuilds both parts from the parcel in the same
 * order.
 */
package com.fensanix.api.features.network.lines

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Timetable(

    @Json(name = "_links")
    var links: TimetableLinks = TimetableLinks(),

    @Json(name = "_embedded")
    var embeds: TimetableEmbeds = TimetableEmbeds()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Links are written before embeds, and createFromParcel reads them back in that order, so the
     * two must be changed together or the parcel will be misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        links.writeToParcel(dest, flags)
        embeds.writeToParcel(dest, flags)
    }

    /**
     * A timetable counts as empty when either its waypoints or its journeys are empty, not only
     * when both are, so one list can have entries while this still returns true.
     */
    fun isEmpty() = embeds.waypoints.isEmpty() || embeds.journeys.isEmpty()

    /**
     * Joins each embedded line's long name using joinToString's default ", " separator, giving an
     * empty string when there are no lines.
     */
    val longNameWithLinkedLines: String
        get() = embeds.lines.joinToString() { it.longName }

    companion object CREATOR : Parcelable.Creator<Timetable> {
        override fun createFromParcel(parcel: Parcel): Timetable {
            return Timetable(
                TimetableLinks.CREATOR.createFromParcel(parcel),
                TimetableEmbeds.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Timetable?> {
            return arrayOfNulls(size)
        }
    }
}
