package com.fensanix.api.features.network.stops

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

/**
 * A vehicle's call at a stop. [displayTime] is the server's ready-made departure text ("5 mins",
 * "12:15"); the aimed times are the timetabled ones and the expected times the live predictions,
 * null where unknown (no arrival at a first stop, no departure at a last one).
 */
@JsonClass(generateAdapter = true)
data class StopVisit(
    @Json(name = "displayTime") var displayTime: String = "",
    @Json(name = "aimedArrivalTime") var aimedArrivalTime: DateTime? = null,
    @Json(name = "expectedArrivalTime") var expectedArrivalTime: DateTime? = null,
    @Json(name = "aimedDepartureTime") var aimedDepartureTime: DateTime? = null,
    @Json(name = "expectedDepartureTime") var expectedDepartureTime: DateTime? = null,
    @Json(name = "destinationName") var destinationName: String? = null,
    @Json(name = "realTime") var isRealTime: Boolean? = null,
    @Json(name = "cancelled") var cancelled: Boolean? = null,
    @Json(name = "restriction") var _restriction: StopRestriction? = null,
    @Json(name = "_links") var links: StopVisitLinks = StopVisitLinks()
) : Parcelable {

    /**
     * A visit without a restriction lets passengers both board and alight.
     */
    val restriction: StopRestriction
        get() = _restriction ?: StopRestriction.pickUpAndSetDown

    override fun describeContents(): Int = 0

    /**
     * Write order must match createFromParcel. Times travel as epoch milliseconds with -1 for
     * null (no instant used here is that far before 1970), nullable booleans as -1/0/1, and the
     * restriction by constant name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(displayTime)
        dest.writeLong(aimedArrivalTime?.millis ?: -1L)
        dest.writeLong(expectedArrivalTime?.millis ?: -1L)
        dest.writeLong(aimedDepartureTime?.millis ?: -1L)
        dest.writeLong(expectedDepartureTime?.millis ?: -1L)
        dest.writeString(destinationName)
        dest.writeInt(isRealTime.toParcelInt())
        dest.writeInt(cancelled.toParcelInt())
        dest.writeString(_restriction?.name)
        links.writeToParcel(dest, flags)
    }

    companion object {
        private fun Boolean?.toParcelInt(): Int = when (this) {
            null -> -1
            false -> 0
            true -> 1
        }

        private fun Int.toNullableBoolean(): Boolean? = if (this < 0) null else this != 0

        private fun Long.toNullableDateTime(): DateTime? = if (this == -1L) null else DateTime(this)

        @JvmField
        val CREATOR: Parcelable.Creator<StopVisit> = object : Parcelable.Creator<StopVisit> {
            override fun createFromParcel(parcel: Parcel): StopVisit = StopVisit(
                displayTime = parcel.readString() ?: "",
                aimedArrivalTime = parcel.readLong().toNullableDateTime(),
                expectedArrivalTime = parcel.readLong().toNullableDateTime(),
                aimedDepartureTime = parcel.readLong().toNullableDateTime(),
                expectedDepartureTime = parcel.readLong().toNullableDateTime(),
                destinationName = parcel.readString(),
                isRealTime = parcel.readInt().toNullableBoolean(),
                cancelled = parcel.readInt().toNullableBoolean(),
                _restriction = parcel.readString()?.let { StopRestriction.valueOf(it) },
                links = StopVisitLinks.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<StopVisit?> = arrayOfNulls(size)
        }
    }
}
