/*
 * Holds the link section of a top-ups API response: an optional parent link, a list of top-up
 * categories and an optional favourites link. Moshi maps it from JSON keys that contain colons. In
 * the Parcel format, the two links go through writeParcelable, which records their class and
 * handles null itself. The categories are written inline after a count, and the Creator reads
 * everything back in the same order.
 */
package com.fensanix.api.features.ticketing.tickets

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Links
import com.fensanix.api.features.common.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The Json names map "topup:category" and "topup:favorites" to the categories and favourites
 * properties.
 */
@JsonClass(generateAdapter = true)
data class TopupsApiLinks(
        @Json(name = "parent")
        var parent: Link? = null,

        @Json(name = "topup:category")
        var categories: ArrayList<TopupCategory> = ArrayList(),

        @Json(name = "topup:favorites")
        var favourites: Link? = null
) : Links(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable writes a marker for null and includes the class name, so no separate
        // presence flag is needed here, unlike in TopupsApiEmbeds.
        dest.writeParcelable(this.parent, flags)
        dest.writeInt(this.categories.size)
        for (tpu in categories) {
            tpu.writeToParcel(dest, flags)
        }
        dest.writeParcelable(this.favourites, flags)
    }

    class Creator : Parcelable.Creator<TopupsApiLinks> {
        override fun createFromParcel(parcel: Parcel): TopupsApiLinks {
            // The class loader of TopupsApiLinks is used to resolve the Link class named in the
            // parcel.
            val parent: Link? = parcel.readParcelable(TopupsApiLinks::class.java.classLoader)
            val tpuSize: Int = parcel.readInt()
            val tpus: ArrayList<TopupCategory> = ArrayList(tpuSize)
            var i = 0
            // This reads exactly tpuSize inline records, each of which must be in the format that
            // TopupCategory.writeToParcel produces.
            while (i < tpuSize) {
                val tpu: TopupCategory
                tpu = TopupCategory.CREATOR.createFromParcel(parcel)
                tpus.add(tpu)
                i++
            }

            // Favourites comes last, after the categories, which matches the write order.
            val favourites: Link? = parcel.readParcelable(TopupsApiLinks::class.java.classLoader)
            return TopupsApiLinks(parent, tpus, favourites)
        }

        override fun newArray(size: Int): Array<TopupsApiLinks?> {
            return arrayOfNulls<TopupsApiLinks>(size)
        }
    }

    companion object {
        /**
         * Android looks up this static CREATOR field by name to recreate the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TopupsApiLinks> = Creator()
    }
}
