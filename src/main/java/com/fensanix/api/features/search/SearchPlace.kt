/*
 * Holds one place search result, decoded from JSON by its generated adapter and passed between
 * Android components as a Parcelable. writeToParcel and CREATOR must read and write the same
 * fields in the same order. Links are delegated to SearchResultLinks on both sides.
 */
package com.fensanix.api.features.search

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import net.callumtaylor.geojson.Point

@JsonClass(generateAdapter = true)
data class SearchPlace(
    @Json(name = "id") var id: String = "",
    @Json(name = "type") var type: String = "",
    @Json(name = "commonName") var commonName: String = "",
    @Json(name = "localityName") var localityName: String = "",
    @Json(name = "distance") var distance: String? = null,
    @Json(name = "location") var location: Point? = null,
    @Json(name = "_links") var links: SearchResultLinks = SearchResultLinks()): Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order here must match the read order in createFromParcel exactly; writeString
     * accepts null, so a missing distance is written as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.let {
        it.writeString(id)
        it.writeString(type)
        it.writeString(commonName)
        it.writeString(localityName)
        it.writeString(distance)
        // The location goes through Java serialization, so the cast needs a Serializable Point;
        // null passes through unchanged.
        it.writeSerializable(location as Serializable?)
        links.writeToParcel(it, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchPlace> = object: Parcelable.Creator<SearchPlace> {
            // The first four reads use !! because those properties are non-null, while distance
            // and location may come back null.
            override fun createFromParcel(parcel: Parcel) = SearchPlace(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readSerializable() as Point?,
                SearchResultLinks.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<SearchPlace?> = arrayOfNulls(size)
        }
    }

}
