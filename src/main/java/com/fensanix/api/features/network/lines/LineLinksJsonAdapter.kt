/*
 * Converts LineLinks to and from a JSON object with six named keys. fromJson matches each name to
 * an index, decodes the value with the adapter for that property, and clears one mask bit per key
 * it sees. If every key was present it calls the primary constructor; otherwise it goes through
 * Kotlin's defaults constructor, looked up by reflection once and cached. toJson writes all six
 * names in a fixed order.
 */
package com.fensanix.api.features.network.lines

import com.fensanix.api.features.common.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LineLinksJsonAdapter(moshi: Moshi) : JsonAdapter<LineLinks>() {
  /**
   * selectName returns 0 to 5 for these names in this order, and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("self", "timetable", "vehicles",
      "shapes", "assets", "transmodel:line")

  private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

  private val nullableTimetableLinkAdapter: JsonAdapter<TimetableLink?> =
      moshi.adapter(TimetableLink::class.java, emptySet(), "timetable")

  /**
   * A single nullable Link adapter serves vehicles, shapes and assets alike.
   */
  private val nullableLinkAdapter: JsonAdapter<Link?> = moshi.adapter(Link::class.java, emptySet(),
      "vehicles")

  /**
   * The parameterized ArrayList<Line> type lets Moshi find the element adapter for Line.
   */
  private val arrayListOfLineAdapter: JsonAdapter<ArrayList<Line>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Line::class.java), emptySet(),
      "lines")

  /**
   * Volatile makes a constructor cached on one thread visible to others. Two threads racing only
   * look it up twice.
   */
  @Volatile
  private var constructorRef: Constructor<LineLinks>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("LineLinks").append(')') }

  override fun fromJson(reader: JsonReader): LineLinks {
    // Each cleared bit marks a property read from the JSON; set bits fall back to constructor defaults.
    var mask0 = -1
    var self: Link? = null
    var timetable: TimetableLink? = null
    var vehicles: Link? = null
    var shapes: Link? = null
    var assets: Link? = null
    var lines: ArrayList<Line>? = null

    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for self is rejected rather than falling back to the default
        // Link("").
        0 -> {
            self = linkAdapter.fromJson(reader)
            if (self == null) {
                throw Util.unexpectedNull("self", "self", reader)
            }
            // Each case clears its own bit, from 0x1 for self up to 0x20 for lines.
            mask0 = mask0 and 0x1.inv()
        }
        1 -> {
            timetable = nullableTimetableLinkAdapter.fromJson(reader)
            mask0 = mask0 and 0x2.inv()
        }
        2 -> {
            vehicles = nullableLinkAdapter.fromJson(reader)
            mask0 = mask0 and 0x4.inv()
        }
        3 -> {
            shapes = nullableLinkAdapter.fromJson(reader)
            mask0 = mask0 and 0x8.inv()
        }
        4 -> {
            assets = nullableLinkAdapter.fromJson(reader)
            mask0 = mask0 and 0x10.inv()
        }
        5 -> {
            lines = arrayListOfLineAdapter.fromJson(reader)
            if (lines == null) {
                throw Util.unexpectedNull("lines", "transmodel:line", reader)
            }
            mask0 = mask0 and 0x20.inv()
        }
      }
    }
    reader.endObject()
    // -1 with its low six bits cleared is -64, so this branch runs only when all six keys
    // appeared. For example, JSON without "assets" keeps bit 0x10 set, which gives -48 and takes
    // the else branch.
    if (mask0 == -64) {
      return LineLinks(
          self = self as Link,
          timetable = timetable,
          vehicles = vehicles,
          shapes = shapes,
          assets = assets,
          lines = lines as ArrayList<Line>
      )
    } else {
      // The synthetic constructor takes the six values, the mask and a marker, and uses the
      // declared default for each set bit. So a missing self becomes Link("") and missing lines
      // become an empty list.
      val localConstructor: Constructor<LineLinks> = this.constructorRef
          ?: LineLinks::class.java.getDeclaredConstructor(Link::class.java, TimetableLink::class.java,
              Link::class.java, Link::class.java, Link::class.java, ArrayList::class.java,
              Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter.
      return localConstructor.newInstance(self, timetable, vehicles, shapes, assets, lines, mask0,
          null)
    }
  }

  /**
   * A null top-level value throws; nullable values need this adapter wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: LineLinks?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
    writer.beginObject()
    writer.name("self")
    linkAdapter.toJson(writer, value_.self)
    writer.name("timetable")
    nullableTimetableLinkAdapter.toJson(writer, value_.timetable)
    writer.name("vehicles")
    nullableLinkAdapter.toJson(writer, value_.vehicles)
    writer.name("shapes")
    nullableLinkAdapter.toJson(writer, value_.shapes)
    writer.name("assets")
    nullableLinkAdapter.toJson(writer, value_.assets)
    writer.name("transmodel:line")
    arrayListOfLineAdapter.toJson(writer, value_.lines)
    writer.endObject()
  }
}
