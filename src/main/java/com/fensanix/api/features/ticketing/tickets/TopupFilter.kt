/*
 * Holds a top-up filter's id, label, optional icon and embedded filter options. It is read from
 * JSON via Moshi and passed between Android components as a Parcelable. The embeds are written
 * inline after the three strings.
 */
package com.fensanix.api.features.ticketing.tickets

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopupFilter(
        @Json(name = "id") var id: String,
        @Json(name = "label") var label: String,
        @Json(name = "icon") var icon: String? = null,
        @Json(name = "_embedded") var embeds: TopupFilterEmbeds = TopupFilterEmbeds(),
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Field order here must match the reads in Creator.createFromParcel, because a Parcel carries
     * no field names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(label)
        dest.writeString(icon)
        embeds.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<TopupFilter> {
        /**
         * id and label are asserted non-null on read, so a parcel holding null for either one
         * throws. The embeds are read with TopupFilterEmbeds.CREATOR because they were written
         * inline.
         */
        override fun createFromParcel(parcel: Parcel) = TopupFilter(parcel.readString()!!, parcel.readString()!!, parcel.readString(), TopupFilterEmbeds.CREATOR.createFromParcel(parcel))
        override fun newArray(size: Int) = arrayOfNulls<TopupFilter?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopupFilter> = Creator()
    }
}
