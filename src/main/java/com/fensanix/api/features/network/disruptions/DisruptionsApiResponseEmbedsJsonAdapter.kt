/*
 * Converts between JSON and DisruptionsApiResponseEmbeds, reading the alert list from the "alert"
 * key through a Moshi list adapter. fromJson records in a bit mask whether "alert" appeared. It
 * then calls the primary constructor directly, or, when the key was absent, the reflective
 * defaults constructor, whose lookup is cached in constructorRef.
 */
package com.fensanix.api.features.network.disruptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DisruptionsApiResponseEmbedsJsonAdapter(moshi: Moshi) :
    JsonAdapter<DisruptionsApiResponseEmbeds>() {
  private val options: JsonReader.Options = JsonReader.Options.of("alert")

  private val alertsAdapter: JsonAdapter<List<DisruptionAlert>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DisruptionAlert::class.java),
      emptySet(), "alerts")

  @Volatile
  private var constructorRef: Constructor<DisruptionsApiResponseEmbeds>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("DisruptionsApiResponseEmbeds").append(')') }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): DisruptionsApiResponseEmbeds {
    var alerts: List<DisruptionAlert>? = null
    // Starting at -1 sets every bit, telling the defaults constructor that each defaulted
    // parameter is missing; clearing bit 0 marks alerts as read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for "alert" throws here rather than putting null into the non-null list.
          alerts = alertsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alerts", "alert",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an "alert" key turns -1 into -2, which equals 0xfffffffe.toInt(), so the direct
    // branch runs; with no key, mask0 stays -1 and the reflective path runs.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      DisruptionsApiResponseEmbeds(
          alerts = alerts!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<DisruptionsApiResponseEmbeds> =
          this.constructorRef ?:
          DisruptionsApiResponseEmbeds::class.java.getDeclaredConstructor(List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      localConstructor.newInstance(
          alerts,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DisruptionsApiResponseEmbeds?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alert")
    alertsAdapter.toJson(writer, value_.alerts)
    writer.endObject()
  }
}
