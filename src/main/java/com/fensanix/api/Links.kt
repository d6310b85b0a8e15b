package com.fensanix.api

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.features.common.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Base of the typed contents of a HAL "_links" object. Every resource links to itself through
 * "self"; subclasses declare the other relations they read.
 */
@JsonClass(generateAdapter = true)
open class Links(
    @Json(name = "self") open var self: Link = Link("")
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        self.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Links> = object : Parcelable.Creator<Links> {
            override fun createFromParcel(parcel: Parcel): Links = Links(Link.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<Links?> = arrayOfNulls(size)
        }
    }
}
