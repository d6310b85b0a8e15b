package com.fensanix.api.features.ticketing.coverage

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Links
import com.fensanix.api.features.common.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Links of a coverage: itself and, when it has a shape on the map, its GeoJSON [area].
 */
@JsonClass(generateAdapter = true)
class CoverageLinks(
    @Json(name = "self") override var self: Link = Link(""),
    @Json(name = "area") var area: Link? = null
) : Links(self) {

    /**
     * Write order must match CREATOR: self inline, then the area through writeParcelable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        self.writeToParcel(dest, flags)
        dest.writeParcelable(area, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoverageLinks> = object : Parcelable.Creator<CoverageLinks> {
            override fun createFromParcel(parcel: Parcel): CoverageLinks = CoverageLinks(
                Link.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(CoverageLinks::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<CoverageLinks?> = arrayOfNulls(size)
        }
    }
}
