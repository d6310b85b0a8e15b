/*
 * Reads and writes a Waypoint as a JSON object keyed "id", "principle", "_embedded" and "_links",
 * passing each value to an adapter taken from the given Moshi. fromJson clears one mask bit per
 * key it reads. When all four keys were read it calls the plain constructor; otherwise a cached
 * reflective constructor lets Waypoint apply its defaults. toJson always writes all four keys in
 * this fixed order.
 */
package com.fensanix.api.features.network.lines

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WaypointJsonAdapter(moshi: Moshi) : JsonAdapter<Waypoint>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "principle",
      "_embedded", "_links")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "principle")
  private val waypointEmbedsAdapter: JsonAdapter<WaypointEmbeds> =
      moshi.adapter(WaypointEmbeds::class.java, emptySet(), "embeds")
  private val waypointLinksAdapter: JsonAdapter<WaypointLinks> =
      moshi.adapter(WaypointLinks::class.java, emptySet(), "links")

  @Volatile
  private var constructorRef: Constructor<Waypoint>? = null

  override fun fromJson(reader: JsonReader): Waypoint? {
    reader.beginObject()
    var id: String? = null
    var principle: Boolean? = false
    var embeds: WaypointEmbeds? = null
    var links: WaypointLinks? = null
    // Starts with every bit set. Bits 0 to 3 stand for id, principle, embeds and links, and a bit
    // still set means that key was not read.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys outside the options list are skipped along with their values, so extra fields are
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for any of the four keys throws instead of falling back to a default.
          id = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and (0x00000001).inv()
        }
        1 -> {
          principle = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("principle", "principle", reader)
          mask0 = mask0 and (0x00000002).inv()
        }
        2 -> {
          embeds = waypointEmbedsAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("embeds", "_embedded", reader)
          mask0 = mask0 and (0x00000004).inv()
        }
        3 -> {
          links = waypointLinksAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("links", "_links", reader)
          mask0 = mask0 and (0x00000008).inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 is -1 with the low four bits cleared, which happens only when all four keys
    // appeared.
    if (mask0 == 0xfffffff0.toInt()) {
        return Waypoint(id!!, principle!!, embeds!!, links!!)
    } else {
      // Example: with only "id" and "_links" present, mask0 is 0xfffffff6. The bits for principle
      // and embeds stay set, so the Kotlin default constructor fills those two, and the trailing
      // null fills the marker parameter.
      val localConstructorRef = this.constructorRef
      // The constructor is looked up once and kept in the volatile field, so later calls skip the
      // reflective search.
      val constructorRef: Constructor<Waypoint> = localConstructorRef ?:
            Waypoint::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaPrimitiveType,
              WaypointEmbeds::class.java, WaypointLinks::class.java, Int::class.javaPrimitiveType,
                  Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return constructorRef.newInstance(id, principle, embeds, links, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Waypoint?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("principle")
    booleanAdapter.toJson(writer, value_.principle)
    writer.name("_embedded")
    waypointEmbedsAdapter.toJson(writer, value_.embeds)
    writer.name("_links")
    waypointLinksAdapter.toJson(writer, value_.links)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Waypoint").append(')') }
}
