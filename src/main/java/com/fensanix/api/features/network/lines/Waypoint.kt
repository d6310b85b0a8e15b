/*
 * Holds one waypoint read from JSON, with "_embedded" and "_links" mapped to embeds and links, and
 * lets it pass through an Android Parcel; every property has a default, so partial JSON can still
 * build it.
 */
package com.fensanix.api.features.network.lines

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Waypoint(
        @Json(name = "id") var id: String = "",
        @Json(name = "principle") var principle: Boolean = false,
        @Json(name = "_embedded") var embeds: WaypointEmbeds = WaypointEmbeds(),
        @Json(name = "_links") var links: WaypointLinks = WaypointLinks()
) : Parcelable {
    /**
     * Reads the fields in the exact order writeToParcel writes them; a null id string throws here.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt() != 0,
            WaypointEmbeds.CREATOR.createFromParcel(parcel),
            WaypointLinks.CREATOR.createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(if (principle) 1 else 0)
        // Both nested objects are written inline with no presence flag because these properties
        // are non-null.
        embeds.writeToParcel(parcel, flags)
        links.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Waypoint> {
            override fun createFromParcel(parcel: Parcel): Waypoint = Waypoint(parcel)
            override fun newArray(size: Int): Array<Waypoint?> = arrayOfNulls(size)
        }
    }
}
