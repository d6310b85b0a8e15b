/*
 * Wraps the optional stop embedded in a waypoint and makes it parcelable, marking with a flag
 * whether a stop follows.
 */
package com.fensanix.api.features.network.lines

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.features.network.stops.Stop
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WaypointEmbeds(
        @Json(name = "stop") var stop: Stop? = null
): Parcelable {
    /**
     * A leading 0 means no stop was written; any other value is followed by the stop's own fields.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else Stop.CREATOR.createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val stopVal = stop
        // Writes the flag that the parcel constructor checks before it reads a stop.
        if (stopVal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            stopVal.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WaypointEmbeds> {
            override fun createFromParcel(parcel: Parcel): WaypointEmbeds = WaypointEmbeds(parcel)
            override fun newArray(size: Int): Array<WaypointEmbeds?> = arrayOfNulls(size)
        }
    }
}
