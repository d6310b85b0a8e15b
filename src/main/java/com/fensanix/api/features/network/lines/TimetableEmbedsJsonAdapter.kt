/*
 * Converts between JSON objects and TimetableEmbeds, using one Moshi adapter per property keyed by
 * the property's JSON name. fromJson clears one bit of mask0 for each of the five keys it finds.
 * When all five were found it calls the primary constructor. Otherwise it calls a reflective
 * constructor that takes the values plus the mask, so Kotlin fills every missing property from its
 * declared default. That constructor is looked up once and kept in constructorRef, and toJson
 * writes all five keys in a fixed order.
 */
package com.fensanix.api.features.network.lines

import com.fensanix.api.features.network.disruptions.DisruptionAlert
import com.fensanix.api.features.network.linejourney.Journey
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TimetableEmbedsJsonAdapter(moshi: Moshi) : JsonAdapter<TimetableEmbeds>() {
  /**
   * A key's index here is both its branch in fromJson and its bit in mask0: transmodel:line is bit
   * 0 and alerts is bit 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("transmodel:line",
      "transmodel:direction", "timetable:waypoint", "timetable:journey", "alerts")

  private val listOfLineAdapter: JsonAdapter<List<Line>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Line::class.java), emptySet(),
      "lines")

  private val directionObjectAdapter: JsonAdapter<DirectionObject> =
      moshi.adapter(DirectionObject::class.java, emptySet(), "direction")

  private val arrayListOfWaypointAdapter: JsonAdapter<ArrayList<Waypoint>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Waypoint::class.java), emptySet(),
      "waypoints")

  private val arrayListOfJourneyAdapter: JsonAdapter<ArrayList<Journey>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Journey::class.java), emptySet(),
      "journeys")

  private val listOfDisruptionAlertAdapter: JsonAdapter<List<DisruptionAlert>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DisruptionAlert::class.java), emptySet(),
      "alerts")

  /**
   * Volatile, so a constructor stored by one thread is seen by the others; two threads racing on
   * the first read with a missing key may each look it up, and the later write stays.
   */
  @Volatile
  private var constructorRef: Constructor<TimetableEmbeds>? = null

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TimetableEmbeds").append(')') }

  public override fun fromJson(reader: JsonReader): TimetableEmbeds {
    var lines: List<Line>? = null
    var direction: DirectionObject? = null
    var waypoints: ArrayList<Waypoint>? = null
    var journeys: ArrayList<Journey>? = null
    var alerts: List<DisruptionAlert>? = null
    // mask0 starts with all bits set, meaning every parameter counts as missing until its key is
    // read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any key throws instead of falling back to the default, so only an
          // absent key gets the default.
          lines = listOfLineAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lines", "transmodel:line",
              reader)
          // This clears bit 0; if only transmodel:line and alerts arrive, mask0 ends as
          // 0xffffffee, with bits 1 to 3 still set.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          direction = directionObjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("direction",
              "transmodel:direction", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          waypoints = arrayListOfWaypointAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waypoints",
              "timetable:waypoint", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          journeys = arrayListOfJourneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("journeys",
              "timetable:journey", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          alerts = listOfDisruptionAlertAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alerts",
              "alerts", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is all bits set except the low five, reached only when all five keys were read,
    // so every local is non-null here.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters present
      @Suppress("UNCHECKED_CAST")
      return TimetableEmbeds(
        lines = lines as List<Line>,
        direction = direction!!,
        waypoints = waypoints!!,
        journeys = journeys!!,
        alerts = alerts!!
      )
    } else {
      // The lookup asks for the five property types, an Int mask and a marker class; a set bit in
      // the mask makes Kotlin ignore the passed value and use that parameter's default.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TimetableEmbeds> = this.constructorRef ?:
          TimetableEmbeds::class.java.getDeclaredConstructor(List::class.java,
          DirectionObject::class.java, ArrayList::class.java, ArrayList::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Missing properties are passed as null and replaced by their defaults because their bits
      // are still set; the trailing null fills the marker slot.
      return localConstructor.newInstance(lines, direction, waypoints, journeys, alerts, mask0,
          null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: TimetableEmbeds?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("transmodel:line")
    listOfLineAdapter.toJson(writer, value_.lines)
    writer.name("transmodel:direction")
    directionObjectAdapter.toJson(writer, value_.direction)
    writer.name("timetable:waypoint")
    arrayListOfWaypointAdapter.toJson(writer, value_.waypoints)
    writer.name("timetable:journey")
    arrayListOfJourneyAdapter.toJson(writer, value_.journeys)
    writer.name("alerts")
    listOfDisruptionAlertAdapter.toJson(writer, value_.alerts)
    writer.endObject()
  }
}
