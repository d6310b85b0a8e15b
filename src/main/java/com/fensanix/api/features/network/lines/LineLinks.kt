/*
 * Holds the links for one line (self, timetable, vehicles, shapes, assets) plus a list of embedded
 * Line objects under "transmodel:line". Moshi maps it from JSON through its generated adapter, and
 * Parcelable lets it move between Android components. writeToParcel and createFromParcel must stay
 * in step. Both handle self, a presence flag and body for timetable, vehicles, shapes, assets,
 * then a count followed by that many lines.
 */
package com.fensanix.api.features.network.lines

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.Links
import com.fensanix.api.features.common.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LineLinks(
    @field:Json(name = "self")
    override var self: Link = Link(""),
    @field:Json(name = "timetable")
    var timetable: TimetableLink? = null,
    @field:Json(name = "vehicles")
    var vehicles: Link? = null,
    @field:Json(name = "shapes")
    var shapes: Link? = null,
    @field:Json(name = "assets")
    var assets: Link? = null,
    @field:Json(name = "transmodel:line")
    var lines: ArrayList<Line> = ArrayList()
) : Links(self), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LineLinks> = object : Parcelable.Creator<LineLinks> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): LineLinks {
                // Values are read in exactly the order writeToParcel writes them. Reordering
                // either side shifts every later read onto the wrong bytes.
                return LineLinks(
                    self = parcel.readParcelable<Link>(LineLinks::class.java.classLoader)!!,
                    timetable = if (parcel.readInt() == 0) null else TimetableLink.CREATOR.createFromParcel(parcel),
                    vehicles = parcel.readParcelable(LineLinks::class.java.classLoader),
                    shapes = parcel.readParcelable(LineLinks::class.java.classLoader),
                    assets = parcel.readParcelable(LineLinks::class.java.classLoader),
                    lines = ArrayList<Line?>().apply {
                        // The count comes from writeToParcel, so a stored 0 rebuilds an empty list
                        // and reads nothing more.
                        repeat(parcel.readInt()) {
                            add(parcel.readParcelable(LineLinks::class.java.classLoader))
                        }
                    } as ArrayList<Line>
                )
            }

            override fun newArray(size: Int): Array<LineLinks?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(self, flags)
        // Timetable is written as a 0/1 flag plus its own body, not through writeParcelable, so no
        // class name is stored. createFromParcel reads the flag and calls TimetableLink.CREATOR
        // directly.
        if (timetable == null) parcel.writeInt(0) else { parcel.writeInt(1); timetable!!.writeToParcel(parcel, flags) }
        parcel.writeParcelable(vehicles, flags)
        parcel.writeParcelable(shapes, flags)
        parcel.writeParcelable(assets, flags)
        // The size goes first so the reader knows how many entries follow.
        parcel.writeInt(lines.size)
        lines.forEach { parcel.writeParcelable(it, flags) }
    }

}
