/*
 * Reads and writes WaypointEmbeds as a JSON object whose only key is "stop", and passes the value
 * to a nullable Stop adapter. fromJson tracks whether that key appeared. It then either passes the
 * value to the constructor directly or reflectively calls the constructor that applies the
 * default.
 */
package com.fensanix.api.features.network.lines

import com.fensanix.api.features.network.stops.Stop
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WaypointEmbedsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WaypointEmbeds>() {
  private val options: JsonReader.Options = JsonReader.Options.of("stop")

  private val nullableStopAdapter: JsonAdapter<Stop?> = moshi.adapter(Stop::class.java, emptySet(),
      "stop")

  /**
   * Cached after the first reflective lookup and reused on later reads.
   */
  @Volatile
  private var constructorRef: Constructor<WaypointEmbeds>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("WaypointEmbeds").append(')') }

  override fun fromJson(reader: JsonReader): WaypointEmbeds {
    var stop: Stop? = null
    // Each set bit marks a parameter that still takes its default value
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          stop = nullableStopAdapter.fromJson(reader)
          // The mask is set outright because bit 0 is the only parameter bit; a JSON null still
          // counts as present.
          mask0 = -2
        }
      }
    }
    reader.endObject()
    if (mask0 == -2) {
      return WaypointEmbeds(
          stop = stop
      )
    } else {
      // This branch runs only when "stop" was absent, for example with input {}: the mask stays
      // -1, so stop takes its constructor default of null.
      var localConstructorRef = constructorRef
      if (localConstructorRef == null) {
        localConstructorRef = WaypointEmbeds::class.java.getDeclaredConstructor(Stop::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructorRef
      }
      return localConstructorRef.newInstance(stop,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: WaypointEmbeds?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stop")
    nullableStopAdapter.toJson(writer, value_.stop)
    writer.endObject()
  }
}
