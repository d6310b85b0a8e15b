package com.fensanix.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * Base of the typed contents of a HAL "_embedded" object. Subclasses declare the namespaced arrays
 * they read (for example "transmodel:line"); read as a plain Embeds, the object's contents are
 * skipped.
 */
@JsonClass(generateAdapter = true)
open class Embeds : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The base carries no data
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Embeds> = object : Parcelable.Creator<Embeds> {
            override fun createFromParcel(parcel: Parcel): Embeds = Embeds()

            override fun newArray(size: Int): Array<Embeds?> = arrayOfNulls(size)
        }
    }
}
