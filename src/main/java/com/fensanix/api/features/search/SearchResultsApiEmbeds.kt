/*
 * Holds the SearchPlace entries embedded in a search response, read from the JSON key "place" by a
 * generated Moshi adapter, and carries them through an Android Parcel. writeToParcel writes the
 * count and then each place in order, and CREATOR reads them back the same way, so the two must
 * stay in step.
 */
package com.fensanix.api.features.search

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Embeds for the search api response.
 */
@JsonClass(generateAdapter = true)
data class SearchResultsApiEmbeds(

        @Json(name = "place")
        var place: ArrayList<SearchPlace> = ArrayList()

) : Embeds(), Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
                // The count goes first so that createFromParcel knows how many SearchPlace records
                // follow.
                dest.writeInt(place.size)
                place.forEach {
                        it.writeToParcel(dest, flags)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<SearchResultsApiEmbeds> = object : Parcelable.Creator<SearchResultsApiEmbeds> {
                        override fun createFromParcel(parcel: Parcel): SearchResultsApiEmbeds {
                                val size = parcel.readInt()
                                // Presized to the count read; a count of zero yields an empty
                                // list.
                                val place = ArrayList<SearchPlace>(size)
                                for (i in 0 until size) {
                                        // Each place is rebuilt through SearchPlace.CREATOR, which
                                        // pairs with the SearchPlace.writeToParcel calls made when
                                        // writing.
                                        place.add(SearchPlace.CREATOR.createFromParcel(parcel))
                                }
                                return SearchResultsApiEmbeds(place)
                        }

                        override fun newArray(size: Int): Array<SearchResultsApiEmbeds?> {
                                return arrayOfNulls(size)
                        }
                }
        }
}
