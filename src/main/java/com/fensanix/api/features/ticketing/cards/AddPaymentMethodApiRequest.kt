/*
 * Carries the tokenId sent to save a payment method, serialised to JSON under "tokenId" and able
 * to pass through an Android Parcel as a single string.
 */
package com.fensanix.api.features.ticketing.cards

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A data wrapper to make a request to the payment service to save a payment method.
 */
@JsonClass(generateAdapter = true)
data class AddPaymentMethodApiRequest (

    @Json(name = "tokenId")
    var tokenId: String = ""

): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tokenId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddPaymentMethodApiRequest> = object : Parcelable.Creator<AddPaymentMethodApiRequest> {
            // Reads back the one string written by writeToParcel; the non-null assertion throws
            // NullPointerException if the parcel holds null there.
            override fun createFromParcel(parcel: Parcel) = AddPaymentMethodApiRequest(
                parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<AddPaymentMethodApiRequest?>(size)
        }
    }
}
