package com.fensanix.api.features.network.linejourney

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One run of a vehicle along a line: the stops it visits, in order, with their times.
 */
@JsonClass(generateAdapter = true)
data class Journey(
    @Json(name = "_embedded") var embeds: JourneyEmbeds? = null,
    @Json(name = "_links") var links: JourneyLinks? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Each part goes inline behind a 0/1 presence flag; createFromParcel reads them back in the
     * same order, embeds then links.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        embeds.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        links.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Journey> {
        override fun createFromParcel(parcel: Parcel): Journey = Journey(
            embeds = if (parcel.readInt() == 0) null else JourneyEmbeds.CREATOR.createFromParcel(parcel),
            links = if (parcel.readInt() == 0) null else JourneyLinks.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<Journey?> = arrayOfNulls(size)
    }
}
