/*
 * Holds a ticket's action and verification links, read from JSON by a Moshi-generated adapter and
 * passed between Android components as a Parcelable. writeToParcel and createFromParcel must keep
 * one field order: activate link, requirement count, each requirement, image link,
 * convert-to-voucher link.
 */
package com.fensanix.api.features.ticketing.tickets

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.features.common.Link
import com.fensanix.api.features.ticketing.verifications.VerificationRequirement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class UserTicketLinks(

    @Json(name = "activate")
    var activateLink: Link = Link(""),
    @Json(name = "verification:requirement")
    var verificationRequirements: ArrayList<VerificationRequirement> = ArrayList(),
    @Json(name = "image:verified")
    var imageLink: Link = Link(""),
    @Json(name = "convertToVoucher")
    var convertToVoucherLink: Link = Link("")


) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(activateLink, flags)
        // The count goes first because each requirement is written with its own writeToParcel,
        // without a class name, and the reader loops exactly this many times through
        // VerificationRequirement.CREATOR.
        dest.writeInt(verificationRequirements.size)
        for(v in verificationRequirements) {
            v.writeToParcel(dest, flags)
        }
        dest.writeParcelable(imageLink, flags)
        dest.writeParcelable(convertToVoucherLink, flags)
    }

    class Creator : Parcelable.Creator<UserTicketLinks> {
        override fun createFromParcel(parcel: Parcel): UserTicketLinks {
            val activate: Link? = parcel.readParcelable(UserTicketLinks::class.java.classLoader)
            val reqCount = parcel.readInt()
            val reqs = ArrayList<VerificationRequirement>(reqCount)
            for(i in 0 until reqCount) {
                reqs.add(VerificationRequirement.CREATOR.createFromParcel(parcel))
            }
            val image: Link? = parcel.readParcelable(UserTicketLinks::class.java.classLoader)
            val convertVoucher: Link? = parcel.readParcelable(UserTicketLinks::class.java.classLoader)
            // If readParcelable yields null for any link, !! throws a NullPointerException instead
            // of building an object with a missing link.
            return UserTicketLinks(activate!!, reqs, image!!, convertVoucher!!)
        }

        override fun newArray(size: Int): Array<UserTicketLinks?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserTicketLinks> = Creator()
    }
}
