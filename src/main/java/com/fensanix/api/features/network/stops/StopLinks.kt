/*
 * Holds a stop's links: a required self link, optional visits, alerts, vehicles and shapes links,
 * and the lines read from the transmodel:line key. It travels in an Android Parcel, and
 * writeToParcel and createFromParcel must keep the same field order, with the line list preceded
 * by its count.
 */
package com.fensanix.api.features.network.stops

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.features.common.Link
import com.fensanix.api.features.network.lines.Line
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi finds StopLinksJsonAdapter by name to read and write this
 * class.
 */
@JsonClass(generateAdapter = true)
data class StopLinks(
  @Json(name = "self") var self: Link = Link(""),
  @Json(name = "visits") var visits: Link? = null,
  @Json(name = "alerts") var alerts: Link? = null,
  @Json(name = "vehicles") var vehicles: Link? = null,
  @Json(name = "shapes") var shapes: Link? = null,
  @Json(name = "transmodel:line") var lines: ArrayList<Line> = ArrayList()
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeParcelable(self, flags)
      writeParcelable(visits, flags)
      writeParcelable(alerts, flags)
      writeParcelable(vehicles, flags)
      writeParcelable(shapes, flags)
      // The count goes first so createFromParcel knows how many line entries follow.
      writeInt(lines.count())
      lines.forEach { writeParcelable(it, flags) }
    }
  }

  companion object CREATOR : Parcelable.Creator<StopLinks> {
    override
    fun createFromParcel(inlet: Parcel): StopLinks {
      // The !! throws if the parcel holds null here; writeToParcel puts the non-null self property
      // in this position.
      val self: Link =
        inlet.readParcelable<Link>(StopLinks::class.java.classLoader)!!
      val visits: Link? =
        inlet.readParcelable<Link>(StopLinks::class.java.classLoader)
      val alerts: Link? =
        inlet.readParcelable<Link>(StopLinks::class.java.classLoader)
      val vehicles: Link? =
        inlet.readParcelable<Link>(StopLinks::class.java.classLoader)
      val shapes: Link? =
        inlet.readParcelable<Link>(StopLinks::class.java.classLoader)
      val linesCount = inlet.readInt()
      val lines: ArrayList<Line?> = ArrayList(linesCount)
      repeat(linesCount) {
        val line: Line? =
          inlet.readParcelable<Line>(StopLinks::class.java.classLoader)
        lines.add(line)
      }
      // The list is built as ArrayList<Line?> because readParcelable may return null, then cast
      // unchecked to the declared element type.
      @Suppress("UNCHECKED_CAST")
      val stopLinks =
        StopLinks(
          self = self,
          visits = visits,
          alerts = alerts,
          vehicles = vehicles,
          shapes = shapes,
          lines = lines as ArrayList<Line>
        )
      return stopLinks
    }

    override
    fun newArray(size: Int) = arrayOfNulls<StopLinks>(size)
  }
}
