/*
 * Describes a link that carries a date, used for the future and past links of a lines response. It
 * can be read from JSON and passed through an Android Parcel. writeToParcel and CREATOR must
 * handle the fields in the same order: href, title, description, then the date through
 * LocalDateParceler.
 */
package com.fensanix.api.features.network.lines

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.features.common.Link
import com.fensanix.api.serialiser.LocalDateParceler
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.LocalDate

@JsonClass(generateAdapter = true)
data class LinesDateLink(
    @Json(name = "href")
    override var href: String,
    @Json(name = "title")
    override var title: String? = "",
    @Json(name = "description")
    override var description: String? = "",
    @Json(name = "date")
    var date: LocalDate?
) : Link(href, title, description), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(href)
        dest.writeString(title)
        dest.writeString(description)
        LocalDateParceler.write(date, dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinesDateLink> = object : Parcelable.Creator<LinesDateLink> {
            override fun createFromParcel(parcel: Parcel): LinesDateLink {
                return LinesDateLink(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    LocalDateParceler.create(parcel)
                )
            }

            override fun newArray(size: Int): Array<LinesDateLink?> {
                return arrayOfNulls(size)
            }
        }
    }
}
