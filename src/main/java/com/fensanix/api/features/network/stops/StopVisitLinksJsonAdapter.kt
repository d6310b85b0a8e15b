/*
 * Converts StopVisitLinks to and from a JSON object with Moshi, matching the four namespaced keys
 * by their position in options. fromJson collects each value and records in a bit mask which keys
 * appeared. It then picks a constructor: the plain one when all four keys were present, otherwise
 * a reflective call that lets the class apply its own defaults for the absent ones. toJson writes
 * the four names in a fixed order.
 */
package com.fensanix.api.features.network.stops

import com.fensanix.api.features.common.Link
import com.fensanix.api.features.network.lines.Line
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class StopVisitLinksJsonAdapter(moshi: Moshi) : JsonAdapter<StopVisitLinks>() {
  private val options: JsonReader.Options = JsonReader.Options.of("transmodel:line",
      "timetable:journey", "naptan:stop", "timetable:waypoint")

  private val nullableLineAdapter: JsonAdapter<Line?> = moshi.adapter<Line?>(Line::class.java,
      emptySet(), "line")

  /**
   * Shared by journey and waypoint, since both are Link values.
   */
  private val nullableLinkAdapter: JsonAdapter<Link?> = moshi.adapter<Link?>(Link::class.java,
      emptySet(), "journey")

  private val nullableStopAdapter: JsonAdapter<Stop?> = moshi.adapter<Stop?>(Stop::class.java,
      emptySet(), "stop")

  /**
   * Caches the reflective defaults constructor after its first lookup. Two threads may both do the
   * lookup, which only repeats the work.
   */
  @Volatile
  private var constructorRef: Constructor<StopVisitLinks>? = null
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("StopVisitLinks").append(')')
    }

  override fun fromJson(reader: JsonReader): StopVisitLinks {
    var line: Line? = null
    var journey: Link? = null
    var stop: Stop? = null
    var waypoint: Link? = null
    // Bits 0 to 3 stand for line, journey, stop and waypoint. A key found in the input clears its
    // bit, even when its value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          line = nullableLineAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          journey = nullableLinkAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          stop = nullableStopAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          waypoint = nullableLinkAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means all four low bits were cleared. With only line and stop present, the mask
    // is 0xfffffffa, so the defaults constructor gets bits 1 and 3 set and fills journey and
    // waypoint itself.
    return if (mask0 == 0xfffffff0.toInt()) {
      StopVisitLinks(
          line = line,
          journey = journey,
          stop = stop,
          waypoint = waypoint
      )
    } else {
      val localConstructor: Constructor<StopVisitLinks> = this.constructorRef ?:
          StopVisitLinks::class.java.getDeclaredConstructor(Line::class.java, Link::class.java,
          Stop::class.java, Link::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          line,
          journey,
          stop,
          waypoint,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: StopVisitLinks?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("transmodel:line")
    nullableLineAdapter.toJson(writer, value_.line)
    writer.name("timetable:journey")
    nullableLinkAdapter.toJson(writer, value_.journey)
    writer.name("naptan:stop")
    nullableStopAdapter.toJson(writer, value_.stop)
    writer.name("timetable:waypoint")
    nullableLinkAdapter.toJson(writer, value_.waypoint)
    writer.endObject()
  }
}
