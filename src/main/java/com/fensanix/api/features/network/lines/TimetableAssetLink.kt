/*
 * Holds one timetable link as an id, an href and the date it takes effect from, extending the
 * shared Link type with that date. Moshi builds it from JSON, and it is parcelled field by field
 * in a fixed order that CREATOR reads back.
 */
package com.fensanix.api.features.network.lines

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.features.common.Link
import com.fensanix.api.serialiser.LocalDateParceler
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.LocalDate

/**
 * If effectiveFrom is missing, it defaults to the current date at construction time rather than to
 * a fixed value.
 */
@JsonClass(generateAdapter = true)
data class TimetableAssetLink(
    @Json(name = "id")
    override var id: String = "",
    @Json(name = "href")
    override var href: String = "",
    @Json(name = "effectiveFrom")
    var effectiveFrom: LocalDate = LocalDate.now()
) : Link(href = href, id = id), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here (id, href, then the date through LocalDateParceler) must match the read
     * order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(href)
        LocalDateParceler.write(effectiveFrom, dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<TimetableAssetLink> {
        /**
         * The !! makes unparcelling throw if either string was written as null.
         */
        override fun createFromParcel(parcel: Parcel): TimetableAssetLink {
            return TimetableAssetLink(
                parcel.readString()!!,
                parcel.readString()!!,
                LocalDateParceler.create(parcel)
            )
        }

        override fun newArray(size: Int): Array<TimetableAssetLink?> {
            return arrayOfNulls(size)
        }
    }
}
