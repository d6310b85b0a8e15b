/*
 * Wraps the list of preference embeds so it can be read from JSON under the "preference" key and
 * carried across Android components as a Parcelable.
 */
package com.fensanix.api.features.user.terms

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreferenceApiEmbeds(
    @Json(name = "preference") var preference: MutableList<PreferenceEmbed> = mutableListOf()
) : Embeds(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size first, then each entry written in place
        parcel.writeInt(preference.size)
        for (embed in preference) {
            // Entries are written without a class tag, so createFromParcel must read every one of
            // them with PreferenceEmbed.CREATOR, in the same order.
            embed.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<PreferenceApiEmbeds> {
        override fun createFromParcel(parcel: Parcel): PreferenceApiEmbeds {
            // The count written first bounds the loop; a count of zero yields an empty list.
            val size = parcel.readInt()
            val list = ArrayList<PreferenceEmbed>(size)
            for (i in 0 until size) {
                list.add(PreferenceEmbed.CREATOR.createFromParcel(parcel))
            }
            return PreferenceApiEmbeds(list)
        }

        override fun newArray(size: Int): Array<PreferenceApiEmbeds?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreferenceApiEmbeds> = Creator()
    }
}
