/*
 * Holds the set of related links attached to a network resource, each keyed by the JSON property
 * name on its field, and lets the whole set cross Android component or process boundaries as a
 * Parcelable. Moshi fills it from JSON. The Parcel constructor and writeToParcel must list the
 * seven links in the same order, since a parcel carries no field names.
 */
package com.fensanix.api.features.network

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.features.common.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkLinks(
  @Json(name = "self")
  var self: Link = Link(""),
  @Json(name = "naptan:stops")
  var stops: Link? = null,
  @Json(name = "transmodel:lines")
  var lines: Link? = null,
  @Json(name = "timetable")
  var timetables: Link? = null,
  @Json(name = "transmodel:directions")
  var directions: Link? = null,
  @Json(name = "transmodel:operator")
  var operator: Link? = null,
  @Json(name = "disruptions")
  var disruptions: Link? = null
) : Parcelable {
  /**
   * Reads the links back in the order writeToParcel wrote them; only self is asserted non-null,
   * because the optional links were written as null markers when absent and read back as null.
   */
  constructor(parcel: Parcel) : this(
    parcel.readParcelable(NetworkLinks::class.java.classLoader)!!,
    parcel.readParcelable(NetworkLinks::class.java.classLoader),
    parcel.readParcelable(NetworkLinks::class.java.classLoader),
    parcel.readParcelable(NetworkLinks::class.java.classLoader),
    parcel.readParcelable(NetworkLinks::class.java.classLoader),
    parcel.readParcelable(NetworkLinks::class.java.classLoader),
    parcel.readParcelable(NetworkLinks::class.java.classLoader)
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeParcelable(self, flags)
    parcel.writeParcelable(stops, flags)
    parcel.writeParcelable(lines, flags)
    parcel.writeParcelable(timetables, flags)
    parcel.writeParcelable(directions, flags)
    parcel.writeParcelable(operator, flags)
    parcel.writeParcelable(disruptions, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<NetworkLinks> {
    override fun createFromParcel(parcel: Parcel): NetworkLinks {
      return NetworkLinks(parcel)
    }

    override fun newArray(size: Int): Array<NetworkLinks?> {
      return arrayOfNulls(size)
    }
  }
}
