/*
 * Holds a coverage record that Moshi builds from JSON and that Android can pass between components
 * as a Parcelable. writeToParcel and CREATOR must keep the same field order, and the nested links
 * are written and read inline through CoverageLinks.
 */
package com.fensanix.api.features.ticketing.coverage

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.features.common.Colours
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The area or network a ticket is valid in, with the colours its tickets are shown in.
 */
@JsonClass(generateAdapter = true)
data class Coverage(
    @Json(name = "id") var id: String = "",
    @Json(name = "name") var name: String = "",
    @Json(name = "description") var description: String? = null,
    @Json(name = "colors") var colors: Colours = Colours(),
    @Json(name = "_links") var links: CoverageLinks = CoverageLinks()
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Write order must match CREATOR: id, name, description, colours, then the links inline.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(description)
        // Colours is written as a nested Parcelable, which is why readParcelable needs a class
        // loader to rebuild it.
        dest.writeParcelable(colors, flags)
        links.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Coverage> = object : Parcelable.Creator<Coverage> {
            // Null strings read from the parcel become empty for id and name, matching their
            // declared defaults, while description stays nullable.
            override fun createFromParcel(parcel: Parcel): Coverage = Coverage(
                id = parcel.readString() ?: "",
                name = parcel.readString() ?: "",
                description = parcel.readString(),
                colors = parcel.readParcelable(Coverage::class.java.classLoader) ?: Colours(),
                links = CoverageLinks.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<Coverage?> = arrayOfNulls(size)
        }
    }
}
