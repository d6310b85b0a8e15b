/*
 * Holds one selectable top-up filter option, read from JSON by its Moshi adapter and written to an
 * Android Parcel through a hand-written Creator.
 */
package com.fensanix.api.features.ticketing.tickets

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopupFilterOption(
    @Json(name = "label")
    var label: String,
    @Json(name = "labelWithQuantity")
    var quantityLabel: String,
    @Json(name = "selected")
    var selected: Boolean = false,
    @Json(name = "default")
    var default: Boolean = false,
    @Json(name = "_links")
    var links: TopupFilterOptionLinks = TopupFilterOptionLinks()
) : Parcelable {
    /**
     * The field order here must match the read order in createFromParcel; booleans are written as
     * 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(quantityLabel)
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeInt(if (default) 1 else 0)
        // links is written inline without a class header, so it is read back by calling its
        // CREATOR directly.
        links.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TopupFilterOption> {
        override fun createFromParcel(parcel: Parcel): TopupFilterOption {
            return TopupFilterOption(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                TopupFilterOptionLinks.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TopupFilterOption?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable lookup
         * requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TopupFilterOption> = Creator()
    }
}
