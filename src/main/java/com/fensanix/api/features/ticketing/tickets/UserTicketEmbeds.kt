package com.fensanix.api.features.ticketing.tickets

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.features.ticketing.coverage.Coverage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * What a user ticket holds: the product it was bought as, where and for whom it is valid, when it
 * may be activated, its words of the day and, once active, its barcode.
 */
@JsonClass(generateAdapter = true)
data class UserTicketEmbeds(
    @Json(name = "topup") var topup: Topup = Topup("", "", null),
    @Json(name = "coverage") var coverage: Coverage = Coverage(),
    @Json(name = "passenger:class") var passengerClasses: List<PassengerClass> = ArrayList(),
    @Json(name = "activate:schedule") var activateSchedule: UserTicketActivateSchedule = UserTicketActivateSchedule(),
    @Json(name = "word") var wordsOfTheDay: List<Word> = ArrayList(),
    @Json(name = "barcode") var barcode: UserTicketBarcode? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Write order must match CREATOR: topup, coverage and schedule inline, the class and word
     * lists after their sizes, and the barcode through writeParcelable (its class decides the
     * schema).
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        topup.writeToParcel(dest, flags)
        coverage.writeToParcel(dest, flags)
        dest.writeInt(passengerClasses.size)
        passengerClasses.forEach { dest.writeParcelable(it, flags) }
        activateSchedule.writeToParcel(dest, flags)
        dest.writeInt(wordsOfTheDay.size)
        wordsOfTheDay.forEach { dest.writeParcelable(it, flags) }
        dest.writeParcelable(barcode, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserTicketEmbeds> = object : Parcelable.Creator<UserTicketEmbeds> {
            override fun createFromParcel(parcel: Parcel): UserTicketEmbeds {
                val loader = UserTicketEmbeds::class.java.classLoader
                val topup = Topup.CREATOR.createFromParcel(parcel)
                val coverage = Coverage.CREATOR.createFromParcel(parcel)
                val classes = ArrayList<PassengerClass>().apply {
                    repeat(parcel.readInt()) { add(parcel.readParcelable(loader)!!) }
                }
                val schedule = UserTicketActivateSchedule.CREATOR.createFromParcel(parcel)
                val words = ArrayList<Word>().apply {
                    repeat(parcel.readInt()) { add(parcel.readParcelable(loader)!!) }
                }
                return UserTicketEmbeds(topup, coverage, classes, schedule, words, parcel.readParcelable(loader))
            }

            override fun newArray(size: Int): Array<UserTicketEmbeds?> = arrayOfNulls(size)
        }
    }
}
