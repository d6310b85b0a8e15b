/*
 * Holds only a direction's self link, which takes its default when the key is absent, and passes
 * that link to the Links base class.
 */
package com.fensanix.api.features.network.lines

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Links
import com.fensanix.api.features.common.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DirectionObjectLinks(
    @Json(name = "self") override var self: Link = Link("")
) : Links(self) {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DirectionObjectLinks> =
            object : Parcelable.Creator<DirectionObjectLinks> {
                // Reads a single Link inline, the last part that DirectionObject.createFromParcel
                // consumes.
                override fun createFromParcel(parcel: Parcel): DirectionObjectLinks =
                    DirectionObjectLinks(Link.CREATOR.createFromParcel(parcel))

                override fun newArray(size: Int): Array<DirectionObjectLinks?> = arrayOfNulls(size)
            }
    }
}
