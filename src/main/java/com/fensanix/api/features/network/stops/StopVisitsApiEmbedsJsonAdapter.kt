/*
 * Converts StopVisitsApiEmbeds to and from a JSON object holding a single timetable:visit array.
 * fromJson rejects a JSON null for that key and tracks in one mask bit whether the key was seen.
 * When the key was absent, it falls back to a reflective constructor so the class default applies.
 */
package com.fensanix.api.features.network.stops

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class StopVisitsApiEmbedsJsonAdapter(moshi: Moshi) : JsonAdapter<StopVisitsApiEmbeds>() {
  private val options: JsonReader.Options = JsonReader.Options.of("timetable:visit")

  private val arrayListOfStopVisitAdapter: JsonAdapter<ArrayList<StopVisit>> = moshi.adapter<ArrayList<StopVisit>>(
      Types.newParameterizedType(ArrayList::class.java, StopVisit::class.java),
      emptySet(), "visits")

  /**
   * Cached after the first reflective lookup and reused by later calls.
   */
  @Volatile
  private var constructorRef: Constructor<StopVisitsApiEmbeds>? = null
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("StopVisitsApiEmbeds").append(')')
    }

  override fun fromJson(reader: JsonReader): StopVisitsApiEmbeds {
    var visits: ArrayList<StopVisit>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null here throws at once instead of leaving visits null.
          visits = arrayListOfStopVisitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visits",
              "timetable:visit", reader)
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means bit 0 was cleared, so visits holds a real list. If the key never appeared,
    // the mask stays -1, and the defaults constructor, given that bit set, substitutes an empty
    // list. The null passed alongside fills the marker parameter.
    return if (mask0 == 0xfffffffe.toInt()) {
      StopVisitsApiEmbeds(
          visits = visits as ArrayList<StopVisit>
      )
    } else {
      val localConstructor: Constructor<StopVisitsApiEmbeds> = this.constructorRef ?:
          StopVisitsApiEmbeds::class.java.getDeclaredConstructor(ArrayList::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          visits,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: StopVisitsApiEmbeds?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timetable:visit")
    arrayListOfStopVisitAdapter.toJson(writer, value_.visits)
    writer.endObject()
  }
}
