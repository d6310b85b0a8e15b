package com.fensanix.api.features.network.lines

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One direction of a line's timetable: its type ("outbound" or "inbound"), where it runs from and
 * to, and the main places it passes through.
 */
@JsonClass(generateAdapter = true)
data class DirectionObject(
    @Json(name = "type") var type: String? = null,
    @Json(name = "origin") var origin: String? = null,
    @Json(name = "destination") var destination: String? = null,
    @Json(name = "viaPoints") var viaPoints: ArrayList<String> = ArrayList(),
    @Json(name = "_links") var links: DirectionObjectLinks = DirectionObjectLinks()
) : Parcelable {

    /**
     * The direction's own link, which tells directions apart.
     */
    val href: String
        get() = links.self.href

    override fun describeContents(): Int = 0

    /**
     * Write order must match createFromParcel: type, origin, destination, via points, links.
     * Links go inline (Links writes its self link).
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(origin)
        dest.writeString(destination)
        dest.writeStringList(viaPoints)
        links.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<DirectionObject> {
        override fun createFromParcel(parcel: Parcel): DirectionObject = DirectionObject(
            type = parcel.readString(),
            origin = parcel.readString(),
            destination = parcel.readString(),
            viaPoints = ArrayList<String>().apply { parcel.readStringList(this) },
            links = DirectionObjectLinks.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<DirectionObject?> = arrayOfNulls(size)
    }
}
