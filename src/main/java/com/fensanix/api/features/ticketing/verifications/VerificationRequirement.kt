/*
 * Holds a verification requirement decoded from JSON and lets it travel in a Parcel. writeToParcel
 * and CREATOR.createFromParcel must walk the fields in the same order: the four strings, then the
 * two flags as ints, then embeds and links as nested parcelables. Adding or moving a field means
 * changing both methods.
 */
package com.fensanix.api.features.ticketing.verifications

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Something the user must prove before a ticket can be bought or used, of a [type] such as
 * "type:physical_location": its [title], a summary for the user, and whether it can be started
 * before purchase ([prePurchaseEnabled]).
 */
@JsonClass(generateAdapter = true)
data class VerificationRequirement(
    @Json(name = "id") var id: String,
    @Json(name = "type") var type: String = "",
    @Json(name = "title") var title: String = "",
    @Json(name = "summary") var summaryStr: String = "",
    @Json(name = "prePurchaseEnabled") var prePurchaseEnabled: Boolean = false,
    @Json(name = "isVerified") var isVerified: Boolean = false,
    @Json(name = "_embedded") var embeds: VerificationRequirementEmbeds = VerificationRequirementEmbeds(),
    @Json(name = "_links") var links: VerificationRequirementLinks = VerificationRequirementLinks()
) : Parcelable {

    /**
     * 0, because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * Write order must match CREATOR; embeds and links go through writeParcelable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
        dest.writeString(title)
        dest.writeString(summaryStr)
        // Booleans are written as 1 or 0; the reader treats any non-zero int as true.
        dest.writeInt(if (prePurchaseEnabled) 1 else 0)
        dest.writeInt(if (isVerified) 1 else 0)
        dest.writeParcelable(embeds, flags)
        dest.writeParcelable(links, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerificationRequirement> =
            object : Parcelable.Creator<VerificationRequirement> {
                override fun createFromParcel(parcel: Parcel): VerificationRequirement {
                    val loader = VerificationRequirement::class.java.classLoader
                    // id has no default, so a null read throws through !! rather than being
                    // replaced; the other strings fall back to "". readParcelable needs a class
                    // loader to resolve the nested classes written by writeParcelable, and this
                    // class's own loader is used; a null result falls back to a fresh default.
                    return VerificationRequirement(
                        id = parcel.readString()!!,
                        type = parcel.readString() ?: "",
                        title = parcel.readString() ?: "",
                        summaryStr = parcel.readString() ?: "",
                        prePurchaseEnabled = parcel.readInt() != 0,
                        isVerified = parcel.readInt() != 0,
                        embeds = parcel.readParcelable(loader) ?: VerificationRequirementEmbeds(),
                        links = parcel.readParcelable(loader) ?: VerificationRequirementLinks()
                    )
                }

                override fun newArray(size: Int): Array<VerificationRequirement?> = arrayOfNulls(size)
            }
    }
}
