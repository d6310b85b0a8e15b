/*
 * Reads and writes StopLinks as JSON through Moshi, with one adapter for the required self link,
 * one shared by the four optional links and one for the transmodel:line array of Line values.
 * fromJson tracks present keys in a bit mask and uses the primary constructor when all six
 * appeared. Otherwise it uses the cached reflective defaults constructor, so absent keys take the
 * defaults declared on StopLinks. toJson emits the same six keys.
 */
package com.fensanix.api.features.network.stops

import com.fensanix.api.features.common.Link
import com.fensanix.api.features.network.lines.Line
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StopLinksJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StopLinks>() {
  private val options: JsonReader.Options = JsonReader.Options.of("self",
      "visits", "alerts", "vehicles", "shapes", "transmodel:line")

  private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java,
      emptySet(), "self")

  private val nullableLinkAdapter: JsonAdapter<Link?> =
      moshi.adapter(Link::class.java, emptySet(), "visits")

  /**
   * Types.newParameterizedType builds the ArrayList<Line> type so Moshi resolves an adapter for
   * the Line elements rather than for a raw list.
   */
  private val arrayListOfLineAdapter: JsonAdapter<ArrayList<Line>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Line::class.java),
      emptySet(), "lines")

  @Volatile
  private var constructorRef: Constructor<StopLinks>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("StopLinks").append(')') }

  override fun fromJson(reader: JsonReader): StopLinks {
    var self: Link? = null
    var visits: Link? = null
    var alerts: Link? = null
    var vehicles: Link? = null
    var shapes: Link? = null
    var lines: ArrayList<Line>? = null
    // Bits 0 to 5 map to self through lines in options order; each branch clears its own bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // self as Link

          self = linkAdapter.fromJson(reader)
          if (self == null) {
            throw Util.unexpectedNull("self", "self", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // visits as Link?

          visits = nullableLinkAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // alerts as Link?

          alerts = nullableLinkAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // vehicles as Link?

          vehicles = nullableLinkAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // shapes as Link?

          shapes = nullableLinkAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // lines as ArrayList<Line>

          lines = arrayListOfLineAdapter.fromJson(reader)
          // A transmodel:line key holding JSON null is rejected, while an absent key leaves bit 5
          // set so the default list is used.
          if (lines == null) {
            throw Util.unexpectedNull("lines", "transmodel:line", reader)
          }
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 means bits 0 to 5 were all cleared. If only transmodel:line is absent, mask0 is
    // 0xffffffe0 and the reflective path gives lines its empty ArrayList default. If only visits
    // is absent, mask0 is 0xffffffc2 and visits keeps its null default.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return StopLinks(
          self = self!!,
          visits = visits,
          alerts = alerts,
          vehicles = vehicles,
          shapes = shapes,
          lines = lines!!
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<StopLinks> = this.constructorRef ?:
        StopLinks::class.java.getDeclaredConstructor(Link::class.java, Link::class.java, Link::class.java,
        Link::class.java, Link::class.java, ArrayList::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The constructor is looked up once per adapter and kept in constructorRef; its parameters
    // mirror the six properties, followed by the int mask and the marker, passed here as null.
    return localConstructor.newInstance(
        self,
        visits,
        alerts,
        vehicles,
        shapes,
        lines,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: StopLinks?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("self")
    linkAdapter.toJson(writer, value_.self)
    writer.name("visits")
    nullableLinkAdapter.toJson(writer, value_.visits)
    writer.name("alerts")
    nullableLinkAdapter.toJson(writer, value_.alerts)
    writer.name("vehicles")
    nullableLinkAdapter.toJson(writer, value_.vehicles)
    writer.name("shapes")
    nullableLinkAdapter.toJson(writer, value_.shapes)
    writer.name("transmodel:line")
    // Lines are written under transmodel:line, the key fromJson reads, so the list round-trips.
    arrayListOfLineAdapter.toJson(writer, value_.lines)
    writer.endObject()
  }
}
