/*
 * Holds a timetable's embedded lines, direction, waypoints, journeys and alerts, read from the
 * JSON keys named on each property, and moves them across Android parcels. writeToParcel and
 * CREATOR.createFromParcel must visit the fields in the same order (lines, direction, waypoints,
 * journeys, alerts) because a parcel carries no field names. Each list goes into the parcel as its
 * size followed by its elements.
 */
package com.fensanix.api.features.network.lines

import android.os.Parcel
import android.os.Parcelable
import com.fensanix.api.features.network.disruptions.DisruptionAlert
import com.fensanix.api.features.network.linejourney.Journey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimetableEmbeds(
  @field:Json(name = "transmodel:line")
  var lines: List<Line> = ArrayList(),

  @field:Json(name = "transmodel:direction")
  var direction: DirectionObject = DirectionObject(),

  @field:Json(name = "timetable:waypoint")
  var waypoints: ArrayList<Waypoint> = ArrayList(),

  @field:Json(name = "timetable:journey")
  var journeys: ArrayList<Journey> = ArrayList(),

  @field:Json(name = "alerts")
  var alerts: List<DisruptionAlert> = listOf()
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(output: Parcel, flags: Int) {
    // Lines are written with writeParcelable, which also records each element's class, while the
    // other lists call writeToParcel directly and are rebuilt through their own CREATOR; a list of
    // 2 lines writes 2 and then two parcelables.
    output.writeInt(lines.size)
    lines.forEach {
      output.writeParcelable(it, flags)
    }
    // Direction has no size or null marker, so exactly one DirectionObject is expected between the
    // lines and the waypoint count.
    direction.writeToParcel(output, flags)
    output.writeInt(waypoints.size)
    for (element in waypoints) {
      element.writeToParcel(output, flags)
    }
    output.writeInt(journeys.size)
    for (element in journeys) {
      element.writeToParcel(output, flags)
    }
    output.writeInt(alerts.size)
    for (element in alerts) {
      element.writeToParcel(output, flags)
    }
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<TimetableEmbeds> {
      override fun createFromParcel(parcel: Parcel): TimetableEmbeds {
        // readParcelable yields nullable elements, resolved with this class's class loader, and
        // the list is cast unchecked to List<Line>.
        @Suppress("UNCHECKED_CAST")
        val lines = parcel.readInt().let { size ->
          ArrayList<Line?>(size).apply {
            for (i in 0 until size) {
              add(parcel.readParcelable(TimetableEmbeds::class.java.classLoader))
            }
          }
        } as List<Line>
        return TimetableEmbeds(
          lines,
          DirectionObject.CREATOR.createFromParcel(parcel),
          ArrayList<Waypoint>().apply {
            // Each count is read immediately before its elements, matching the write side; a count
            // of 0 yields an empty list.
            addAll(parcel.readInt().let { l ->
              ArrayList<Waypoint>().apply {
                for (step in 0 until l) {
                  add(Waypoint.CREATOR.createFromParcel(parcel))
                }
              }
            })
          },
          ArrayList<Journey>().apply {
            addAll(parcel.readInt().let { l ->
              ArrayList<Journey>().apply {
                for (step in 0 until l) {
                  add(Journey.CREATOR.createFromParcel(parcel))
                }
              }
            })
          },
          mutableListOf<DisruptionAlert>().apply {
            addAll(parcel.readInt().let { l ->
              mutableListOf<DisruptionAlert>().apply {
                for (step in 0 until l) {
                  add(DisruptionAlert.CREATOR.createFromParcel(parcel))
                }
              }
            })
          }
        )
      }

      override fun newArray(size: Int): Array<TimetableEmbeds?> {
        return arrayOfNulls(size)
      }
    }
  }
}
