/*
 * Converts DisruptionAlertEmbeds to and from JSON using the keys "line", "stop" and "operator".
 * fromJson records in a bit mask which keys appeared. When all three are present, it calls the
 * primary constructor. Otherwise it looks up the synthetic defaults constructor by reflection,
 * caches it, and passes the mask so that missing lists take their empty defaults. toJson always
 * writes all three keys.
 */
package com.fensanix.api.features.network.disruptions

import com.fensanix.api.features.common.Operator
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.stops.Stop
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DisruptionAlertEmbedsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DisruptionAlertEmbeds>() {
  /**
   * Option indexes 0, 1 and 2 match the when branches in fromJson, so the order of these names
   * must not change.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("line", "stop", "operator")

  private val listOfLineAdapter: JsonAdapter<List<Line>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Line::class.java), emptySet(), "lines")

  private val listOfStopAdapter: JsonAdapter<List<Stop>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Stop::class.java), emptySet(), "stops")

  private val listOfOperatorAdapter: JsonAdapter<List<Operator>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Operator::class.java), emptySet(), "operators")

  /**
   * Marked volatile so a constructor looked up on one thread is seen by other threads. A race only
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DisruptionAlertEmbeds>? = null

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("DisruptionAlertEmbeds").append(')')
  }

  override fun fromJson(reader: JsonReader): DisruptionAlertEmbeds {
    var lines: List<Line>? = null
    var stops: List<Stop>? = null
    var operators: List<Operator>? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a key that is present throws, instead of falling back to the default.
          lines = listOfLineAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lines",
              "line", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          stops = listOfStopAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stops", "stop",
              reader)
          mask = mask and 2.inv()
        }
        2 -> {
          operators = listOfOperatorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operators", "operator", reader)
          mask = mask and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three fields present: the low three mask bits are cleared
    if (mask == -8) {
      return DisruptionAlertEmbeds(lines!!, stops!!, operators!!)
    } else {
      @Suppress("UNCHECKED_CAST")
      val constructorRef = this.constructorRef
          ?: DisruptionAlertEmbeds::class.java.getDeclaredConstructor(List::class.java,
          List::class.java, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // With a mask of -3, bits 1 and 4 are still set, so the constructor substitutes empty lists
      // for lines and operators. The null fills the marker parameter.
      return constructorRef.newInstance(lines, stops, operators, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: DisruptionAlertEmbeds?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("line")
    listOfLineAdapter.toJson(writer, value_.lines)
    writer.name("stop")
    listOfStopAdapter.toJson(writer, value_.stops)
    writer.name("operator")
    listOfOperatorAdapter.toJson(writer, value_.operators)
    writer.endObject()
  }
}
