/*
 * Holds a disruption alert that Moshi parses, and writes its Parcel format by hand so it can be
 * passed between Android components. writeToParcel and createFromParcel must handle the fields in
 * the same order: three strings, a count followed by that many date ranges, the resolved flag as
 * an int, then the embeds and the links. The embeds and links each use their own parcel code.
 */
package com.fensanix.api.features.network.disruptions

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.features.common.DateRange
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class DisruptionAlert(
    @field:Json(name = "id") var id: String = "",
    @field:Json(name = "header") var header: String = "",
    @field:Json(name = "description") var description: String = "",
    @field:Json(name = "activePeriods") var activePeriods: List<DateRange> = emptyList(),
    @field:Json(name = "resolved") var resolved: Boolean = false,
    @field:Json(name = "_embedded") var embeds: DisruptionAlertEmbeds = DisruptionAlertEmbeds(),
    @field:Json(name = "_links") var links: DisruptionAlertLinks = DisruptionAlertLinks()
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(header)
            writeString(description)
            // The count is written first so createFromParcel knows how many DateRange entries to
            // read back. An empty list writes just 0.
            writeInt(activePeriods.count())
            activePeriods.forEach { it.writeToParcel(this, flags) }
            // The flag is written as 1 or 0, and the reader treats any nonzero int as true.
            writeInt(if (resolved) 1 else 0)
            embeds.writeToParcel(this, flags)
            links.writeToParcel(this, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DisruptionAlert> {
        override fun createFromParcel(parcel: Parcel) = DisruptionAlert(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            mutableListOf<DateRange>().apply {
                val size = parcel.readInt()
                repeat(size) { add(DateRange.createFromParcel(parcel)) }
            },
            parcel.readInt() != 0,
            DisruptionAlertEmbeds.createFromParcel(parcel),
            parcelableCreator<DisruptionAlertLinks>().createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<DisruptionAlert?> = arrayOfNulls(size)
    }
}
