/*
 * Holds a top-up's verification requirement and subscription plan links, which are read from JSON
 * under "verification:requirement" and "subscription:plan" and can be passed through an Android
 * Parcel. writeToParcel and Creator.createFromParcel share one layout: a count followed by that
 * many requirements, then a count followed by that many plans.
 */
package com.fensanix.api.features.ticketing.tickets

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.features.ticketing.verifications.VerificationRequirement
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopupLinks(
        @Json(name = "verification:requirement")
        var verificationRequirements: ArrayList<VerificationRequirement> = arrayListOf(),
        @Json(name = "subscription:plan")
        var subscriptionPlans: ArrayList<TopupSubscriptionPlanLink> = arrayListOf()
) : Parcelable {

    /**
     * Each element writes itself, and its CREATOR must read back exactly what it wrote, or every
     * later value in the parcel shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(verificationRequirements.size)
        verificationRequirements.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(subscriptionPlans.size)
        subscriptionPlans.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TopupLinks> {
        override fun createFromParcel(parcel: Parcel): TopupLinks {
            val requirementCount = parcel.readInt()
            // The list is presized to the count read; a negative count from a malformed parcel
            // would make the ArrayList constructor throw.
            val verificationRequirements = ArrayList<VerificationRequirement>(requirementCount).apply {
                repeat(requirementCount) {
                    add(VerificationRequirement.CREATOR.createFromParcel(parcel))
                }
            }
            val planCount = parcel.readInt()
            val subscriptionPlans = ArrayList<TopupSubscriptionPlanLink>(planCount).apply {
                repeat(planCount) {
                    add(TopupSubscriptionPlanLink.CREATOR.createFromParcel(parcel))
                }
            }
            return TopupLinks(verificationRequirements, subscriptionPlans)
        }

        override fun newArray(size: Int): Array<TopupLinks?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopupLinks> = Creator()
    }
}
