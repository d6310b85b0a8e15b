/*
 * Copies a subscription plan link to and from a Parcel by hand. writeToParcel writes the five
 * fields in constructor order, and CREATOR reads them back in that same order. Adding or
 * reordering a field therefore means changing both.
 */
package com.fensanix.api.features.ticketing.tickets

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A subscription plan a ticket product can be bought on: its [price] in minor units charged every
 * [value] [unit]s ("day", "week", "month", "year").
 */
@JsonClass(generateAdapter = true)
data class TopupSubscriptionPlanLink(
    @Json(name = "href") var href: String,
    @Json(name = "id") var id: String,
    @Json(name = "price") var price: Int = 0,
    @Json(name = "value") var value: Int = 1,
    @Json(name = "unit") var unit: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Write order must match CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // href and id are non-null, so CREATOR reads them back with !!.
        dest.writeString(href)
        dest.writeString(id)
        dest.writeInt(price)
        dest.writeInt(value)
        dest.writeString(unit)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopupSubscriptionPlanLink> =
            object : Parcelable.Creator<TopupSubscriptionPlanLink> {
                // A null unit read from the parcel falls back to "", the same as the constructor
                // default. price and value are plain ints and come back unchanged.
                override fun createFromParcel(parcel: Parcel): TopupSubscriptionPlanLink =
                    TopupSubscriptionPlanLink(
                        href = parcel.readString()!!,
                        id = parcel.readString()!!,
                        price = parcel.readInt(),
                        value = parcel.readInt(),
                        unit = parcel.readString() ?: ""
                    )

                override fun newArray(size: Int): Array<TopupSubscriptionPlanLink?> = arrayOfNulls(size)
            }
    }
}
