package com.fensanix.api.features.ticketing.tickets

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

/**
 * A ticket product that can be bought ("topped up"): its [price] in minor units, the [quantity]
 * of tickets it gives, how long each lasts ([value] [unit]s, described by [entitlement]) and how
 * long it may wait to be activated ([activationExpiry]). A fixed-date product is only valid from
 * [startDate] to [endDate].
 */
@JsonClass(generateAdapter = true)
data class Topup(
    @Json(name = "id") var id: String,
    @Json(name = "title") var title: String,
    @Json(name = "description") var description: String?,
    @Json(name = "price") var price: Int = 0,
    @Json(name = "type") var type: String = "",
    @Json(name = "coverage") var coverage: String = "",
    @Json(name = "quantity") var quantity: Int = 1,
    @Json(name = "unit") var unit: String = "",
    @Json(name = "value") var value: Int = 0,
    @Json(name = "start_date") var startDate: DateTime? = null,
    @Json(name = "end_date") var endDate: DateTime? = null,
    @Json(name = "activationExpiry") var activationExpiry: String? = null,
    @Json(name = "entitlement") var entitlement: String? = null,
    @Json(name = "voucherPurchasePrevented") var voucherPurchasePrevented: Boolean? = null,
    @Json(name = "_links") var links: TopupLinks = TopupLinks(),
    @Json(name = "_embedded") var embeds: TopupEmbeds = TopupEmbeds()
) : Parcelable {

    /**
     * A product valid only between two given dates, rather than for a period from activation.
     */
    val isFixedDate: Boolean
        get() = startDate != null && endDate != null

    override fun describeContents(): Int = 0

    /**
     * Write order must match CREATOR. Nullable dates and the nullable flag go through
     * writeSerializable / writeValue; links and embeds go inline.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeInt(price)
        dest.writeString(type)
        dest.writeString(coverage)
        dest.writeInt(quantity)
        dest.writeString(unit)
        dest.writeInt(value)
        dest.writeSerializable(startDate)
        dest.writeSerializable(endDate)
        dest.writeString(activationExpiry)
        dest.writeString(entitlement)
        dest.writeValue(voucherPurchasePrevented)
        links.writeToParcel(dest, flags)
        embeds.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Topup> = object : Parcelable.Creator<Topup> {
            override fun createFromParcel(parcel: Parcel): Topup = Topup(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                description = parcel.readString(),
                price = parcel.readInt(),
                type = parcel.readString() ?: "",
                coverage = parcel.readString() ?: "",
                quantity = parcel.readInt(),
                unit = parcel.readString() ?: "",
                value = parcel.readInt(),
                startDate = parcel.readSerializable() as DateTime?,
                endDate = parcel.readSerializable() as DateTime?,
                activationExpiry = parcel.readString(),
                entitlement = parcel.readString(),
                voucherPurchasePrevented = parcel.readValue(Topup::class.java.classLoader) as Boolean?,
                links = TopupLinks.CREATOR.createFromParcel(parcel),
                embeds = TopupEmbeds.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<Topup?> = arrayOfNulls(size)
        }
    }
}
