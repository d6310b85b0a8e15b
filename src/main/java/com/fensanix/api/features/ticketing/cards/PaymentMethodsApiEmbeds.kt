/*
 * Holds the payment method cards that Moshi reads from the JSON key "payment-method" and lets them
 * cross Android parcels. writeToParcel writes the card count and then each card. createFromParcel
 * reads them back in that same order, so the two must change together.
 */
package com.fensanix.api.features.ticketing.cards

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethodsApiEmbeds(
    @Json(name = "payment-method")
    var paymentMethods: ArrayList<PaymentMethodCard> = arrayListOf()
) : Embeds() {

    companion object CREATOR : Parcelable.Creator<PaymentMethodsApiEmbeds> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodsApiEmbeds {
            // The count comes first. For example, 2 means exactly two parcelable reads follow.
            val n = parcel.readInt()
            val embed = ArrayList<PaymentMethodCard?>(n)
            var next = 0
            while (next < n) {
                // Cards are read with this class's class loader.
                embed.add(parcel.readParcelable(PaymentMethodsApiEmbeds::class.java.classLoader))
                next++
            }
            @Suppress("UNCHECKED_CAST")
            val paymentMethods = embed as ArrayList<PaymentMethodCard>
            return PaymentMethodsApiEmbeds(
                paymentMethods = paymentMethods
            )
        }

        override fun newArray(size: Int): Array<PaymentMethodsApiEmbeds?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size goes first so the reader knows how many cards follow. An empty list writes only
        // 0.
        dest.writeInt(paymentMethods.size)
        var next = 0
        while (next < paymentMethods.size) {
            dest.writeParcelable(paymentMethods[next], flags)
            next++
        }
    }
}
