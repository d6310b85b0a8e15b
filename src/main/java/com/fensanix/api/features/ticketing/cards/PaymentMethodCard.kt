/*
 * Models a saved payment card returned by the payment service, mapped from JSON by a generated
 * Moshi adapter and passed between Android components as a Parcelable. Besides the stored fields,
 * it works out from the expiry month and year whether the card has expired, and reads the card's
 * own link from its links. writeToParcel and CREATOR must keep the same field order, because the
 * parcel carries no names.
 */
package com.fensanix.api.features.ticketing.cards

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Links
import com.fensanix.api.features.ticketing.checkout.CardType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.LocalDate

/**
 * A data wrapper for card payments.
 */
@JsonClass(generateAdapter = true)
open class PaymentMethodCard(

    @Json(name = "id")
    var id: String,

    @Json(name = "token")
    var token: String,

    @Json(name = "brand")
    var brand: CardType = CardType.UNKNOWN,

    @Json(name = "expiryMonth")
    var expiryMonth: Int,

    @Json(name = "expiryYear")
    var expiryYear: Int,

    @Json(name = "last4")
    var last4: String,

    @Json(name = "providerId")
    var paymentProvider: String,

    @Json(name = "_links")
    var links: Links = Links(),

    var isDefault: Boolean = false

) : Parcelable {

    open val isExpired: Boolean
        get() = try {
            val now = LocalDate.now()
            // Expiry is the first day of the month after expiryMonth; for example, expiryMonth 12
            // gives the first of January of the next year, and the card counts as expired once
            // today is after that day.
            val expiry = now.withYear(expiryYear).withMonthOfYear(expiryMonth).withDayOfMonth(1).plusMonths(1)
            expiry.isBefore(LocalDate.now())
        } catch (e: Exception) {
            // An out-of-range month or year makes the date calls throw, and the card is then
            // reported as expired.
            true
        }

    val href: String
        get() = links.self.href

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(token)
        // The brand travels as its enum name and is restored with CardType.valueOf, which throws
        // on a name it does not know.
        dest.writeString(brand.name)
        dest.writeInt(expiryMonth)
        dest.writeInt(expiryYear)
        dest.writeString(last4)
        dest.writeString(paymentProvider)
        dest.writeParcelable(links, flags)
        // The Boolean is stored as 1 or 0, and on reading any non-zero int becomes true.
        dest.writeInt(if (isDefault) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethodCard> = object : Parcelable.Creator<PaymentMethodCard> {
            override fun createFromParcel(parcel: Parcel) = PaymentMethodCard(
                parcel.readString()!!,
                parcel.readString()!!,
                CardType.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable<Links>(PaymentMethodCard::class.java.classLoader)!!,
                parcel.readInt() != 0
                )

            override fun newArray(size: Int) = arrayOfNulls<PaymentMethodCard?>(size)
        }
    }
}
