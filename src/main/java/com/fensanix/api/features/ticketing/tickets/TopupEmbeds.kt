/*
 * Holds what a ticket product covers, and copies it to and from a Parcel by hand, field by field.
 * writeToParcel and CREATOR must walk the same sequence. First come a count and each passenger
 * class, then the optional schedule. Last come coverage and operator, which are written by their
 * own writeToParcel and read back by their own CREATOR.
 */
package com.fensanix.api.features.ticketing.tickets

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.features.common.Operator
import com.fensanix.api.features.ticketing.coverage.Coverage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * What a ticket product is for: its passenger [classes], when it may be used ([schedule]), where
 * ([coverage]) and on whose services ([operator]).
 */
@JsonClass(generateAdapter = true)
data class TopupEmbeds(
    @Json(name = "passenger:class") var classes: ArrayList<PassengerClass> = ArrayList(),
    @Json(name = "activate:schedule") var schedule: ActivationSchedule? = null,
    @Json(name = "coverage") var coverage: Coverage = Coverage(),
    @Json(name = "operator") var operator: Operator = Operator()
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Write order must match CREATOR: classes, schedule (through writeParcelable), coverage and
     * operator inline.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size goes first so that createFromParcel knows how many elements follow. For
        // example, two classes write 2 and then two parcelables.
        dest.writeInt(classes.size)
        classes.forEach { dest.writeParcelable(it, flags) }
        // writeParcelable also records a null, so a missing schedule comes back as null.
        dest.writeParcelable(schedule, flags)
        coverage.writeToParcel(dest, flags)
        operator.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopupEmbeds> = object : Parcelable.Creator<TopupEmbeds> {
            override fun createFromParcel(parcel: Parcel): TopupEmbeds {
                val classes = ArrayList<PassengerClass>().apply {
                    repeat(parcel.readInt()) {
                        // Elements written from the list are never null, so the !! holds for data
                        // produced by writeToParcel.
                        add(parcel.readParcelable(TopupEmbeds::class.java.classLoader)!!)
                    }
                }
                // The arguments are positional, and the reads run in argument order, so this order
                // must match the writes.
                return TopupEmbeds(
                    classes,
                    parcel.readParcelable(TopupEmbeds::class.java.classLoader),
                    Coverage.CREATOR.createFromParcel(parcel),
                    Operator.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<TopupEmbeds?> = arrayOfNulls(size)
        }
    }
}
