package com.fensanix.api.features.network.linejourney

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Links
import com.fensanix.api.features.common.Link
import com.fensanix.api.features.network.lines.Line
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Links of a journey: its own [self] link, the [line] it runs on and [lineShape], the GeoJSON
 * shape of the route it takes.
 */
@JsonClass(generateAdapter = true)
class JourneyLinks(
    @Json(name = "transmodel:line") var line: Line? = null,
    @Json(name = "shapes") var lineShape: Link? = null
) : Links() {

    /**
     * Write order must match CREATOR: self inline, then the line and the shape link through
     * writeParcelable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        self.writeToParcel(dest, flags)
        dest.writeParcelable(line, flags)
        dest.writeParcelable(lineShape, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JourneyLinks> = object : Parcelable.Creator<JourneyLinks> {
            override fun createFromParcel(parcel: Parcel): JourneyLinks {
                val self = Link.CREATOR.createFromParcel(parcel)
                return JourneyLinks(
                    line = parcel.readParcelable(JourneyLinks::class.java.classLoader),
                    lineShape = parcel.readParcelable(JourneyLinks::class.java.classLoader)
                ).also { it.self = self }
            }

            override fun newArray(size: Int): Array<JourneyLinks?> = arrayOfNulls(size)
        }
    }
}
