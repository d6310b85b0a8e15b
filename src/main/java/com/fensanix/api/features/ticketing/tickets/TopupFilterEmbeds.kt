/*
 * Wraps the list of filter options found under a filter's "_embedded" key, defaulting to an empty
 * list. It flattens the list into a Parcel as a count followed by each option in order.
 */
package com.fensanix.api.features.ticketing.tickets

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopupFilterEmbeds(
        @Json(name = "filter_option") var options: List<TopupFilterOption> = emptyList(),
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size goes first so createFromParcel knows how many options to read back; an empty
        // list writes just 0.
        dest.writeInt(options.size)
        for(option in options)
            option.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<TopupFilterEmbeds> {
        override fun createFromParcel(parcel: Parcel): TopupFilterEmbeds {
            val count = parcel.readInt()
            // The count pre-sizes the list, and options come back in the same order they were
            // written.
            val list = ArrayList<TopupFilterOption>(count)
            for (i in 0 until count) list.add(TopupFilterOption.CREATOR.createFromParcel(parcel))
            return TopupFilterEmbeds(list)
        }
        override fun newArray(size: Int) = arrayOfNulls<TopupFilterEmbeds?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopupFilterEmbeds> = Creator()
    }
}
