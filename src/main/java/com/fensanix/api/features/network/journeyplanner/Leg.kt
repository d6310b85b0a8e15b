/*
 * Holds one leg of a planned journey as Moshi decodes it, and passes its embedded resources and
 * links to the Hal base. writeToParcel flattens the leg into an Android Parcel, and CREATOR
 * rebuilds it. A Parcel carries no field names, so CREATOR must read values in exactly the order
 * they were written. Notes, embeds and links parcel themselves through their own writeToParcel and
 * CREATOR, so those layouts must match as well.
 */
package com.fensanix.api.features.network.journeyplanner

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Hal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import net.callumtaylor.geojson.LineString
import org.joda.time.DateTime
import org.joda.time.Interval

/**
 * Every property has a default, so a key missing from the JSON leaves that default in place and
 * does not fail parsing.
 */
@JsonClass(generateAdapter = true)
data class Leg(
        @Json(name = "departureDateTime") var departureDateTime: DateTime? = null,
        @Json(name = "arrivalDateTime") var arrivalDateTime: DateTime? = null,
        @Json(name = "distance") var distance: String = "",
        @Json(name = "mode") var mode: String = "",
        @Json(name = "path") var path: LineString? = null,
        @Json(name = "paces") var paces: Int = 0,
        @Json(name = "headsign") var headsign: String? = null,
        @Json(name = "expectedDepartureDateTime") var expectedDepartureDateTime: DateTime? = null,
        @Json(name = "expectedState") var expectedState: String? = null,
        @Json(name = "expectedStateAffectsTransfers") var expectedStateAffectsTransfers: Boolean = false,
        @Json(name = "notes") var notes: List<LegNote> = emptyList(),
        @Json(name = "_embedded") override var embeds: LegEmbeds? = LegEmbeds(),
        @Json(name = "_links") override var links: LegLinks? = LegLinks()
) : Parcelable, Hal<LegEmbeds, LegLinks>(embeds, links) {

    /**
     * Gives the span from departure to arrival, so 10:00 to 10:25 yields a 25-minute interval. If
     * either time is missing, it returns an empty interval at the epoch instead of null.
     */
    val duration: Interval
        get() = if (departureDateTime != null && arrivalDateTime != null) {
            // Joda rejects an end before its start, so an arrival earlier than departure makes
            // this getter throw IllegalArgumentException.
            Interval(DateTime(departureDateTime), DateTime(arrivalDateTime))
        } else {
            Interval(0, 0)
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the wire format. Any change to it must be made the same way in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeSerializable(departureDateTime)
            writeSerializable(arrivalDateTime)
            writeString(distance)
            writeString(mode)
            writeSerializable(path)
            writeInt(paces)
            writeString(headsign)
            writeSerializable(expectedDepartureDateTime)
            writeString(expectedState)
            // Parcel has no plain boolean write, so the flag is written as 1 or 0 and read back as
            // non-zero.
            writeInt(if (expectedStateAffectsTransfers) 1 else 0)

            // The count comes first so the reader knows how many notes to rebuild. An empty list
            // writes only 0.
            writeInt(notes.size)
            notes.forEach { it.writeToParcel(this, flags) }

            // Nullable embeds and links are prefixed with a presence flag
            if (embeds == null) {
                writeInt(0)
            } else {
                writeInt(1)
                embeds!!.writeToParcel(this, flags)
            }
            if (links == null) {
                writeInt(0)
            } else {
                writeInt(1)
                links!!.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Leg> = object : Parcelable.Creator<Leg> {
            override fun createFromParcel(source: Parcel): Leg {
                with(source) {
                    // distance and mode are always written from non-null Strings, so the non-null
                    // assertions hold for parcels made by writeToParcel.
                    return Leg(
                            departureDateTime = readSerializable() as DateTime?,
                            arrivalDateTime = readSerializable() as DateTime?,
                            distance = readString()!!,
                            mode = readString()!!,
                            path = readSerializable() as LineString?,
                            paces = readInt(),
                            headsign = readString(),
                            expectedDepartureDateTime = readSerializable() as DateTime?,
                            expectedState = readString(),
                            expectedStateAffectsTransfers = readInt() != 0,
                            notes = List(readInt()) { LegNote.CREATOR.createFromParcel(this) },
                            embeds = if (readInt() == 0) null else LegEmbeds.CREATOR.createFromParcel(this),
                            links = if (readInt() == 0) null else LegLinks.CREATOR.createFromParcel(this))
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<Leg>(size)
        }
    }
}
