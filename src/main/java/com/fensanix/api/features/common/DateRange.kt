package com.fensanix.api.features.common

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A period given as API date-time strings. A null end means the period is open-ended;
 * timeDisplay is the server's ready-made text for the time range, when it sends one.
 */
@JsonClass(generateAdapter = true)
data class DateRange(
    @Json(name = "start") var start: String? = null,
    @Json(name = "end") var end: String? = null,
    @Json(name = "time_range_display") var timeDisplay: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Write order must match createFromParcel: start, end, timeDisplay.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(start)
        dest.writeString(end)
        dest.writeString(timeDisplay)
    }

    companion object CREATOR : Parcelable.Creator<DateRange> {
        override fun createFromParcel(parcel: Parcel): DateRange = DateRange(
            start = parcel.readString(),
            end = parcel.readString(),
            timeDisplay = parcel.readString()
        )

        override fun newArray(size: Int): Array<DateRange?> = arrayOfNulls(size)
    }
}
