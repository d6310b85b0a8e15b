/*
 * Reads and writes WaypointLinks as a JSON object with the keys "self" and "naptan:stop", and
 * fromJson tracks the keys it has read in a mask. When both keys appear it uses the plain
 * constructor. Otherwise a cached reflective constructor lets WaypointLinks fill its defaults, so
 * an absent "self" becomes Link("") and an absent stop becomes null.
 */
package com.fensanix.api.features.network.lines

import com.fensanix.api.features.common.Link
import com.fensanix.api.features.network.stops.Stop
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WaypointLinksJsonAdapter(moshi: Moshi) : JsonAdapter<WaypointLinks>() {
  private val options: JsonReader.Options = JsonReader.Options.of("self", "naptan:stop")
  private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")
  private val nullableStopAdapter: JsonAdapter<Stop?> = moshi.adapter(Stop::class.java, emptySet(),
      "stop")

  @Volatile
  private var constructorRef: Constructor<WaypointLinks>? = null

  override fun fromJson(reader: JsonReader): WaypointLinks? {
    reader.beginObject()
    var self: Link? = null
    var stop: Stop? = null
    // Bit 0 tracks self and bit 1 tracks stop; a bit still set means that key was not read.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          self = linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("self", "self", reader)
          mask0 = mask0 and (0x00000001).inv()
        }
        1 -> {
          // Unlike self, a JSON null here is accepted and still clears bit 1, so an explicit null
          // and an absent key both end as a null stop.
          stop = nullableStopAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000002).inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bits are cleared. With only "self" present, mask0 is 0xfffffffe and
    // the reflective path gives stop its default.
    if (mask0 == 0xfffffffc.toInt()) {
        return WaypointLinks(self!!, stop)
    } else {
      val localConstructorRef = this.constructorRef
      val constructorRef: Constructor<WaypointLinks> = localConstructorRef ?:
            WaypointLinks::class.java.getDeclaredConstructor(Link::class.java, Stop::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
      return constructorRef.newInstance(self, stop, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: WaypointLinks?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("self")
    linkAdapter.toJson(writer, value_.self)
    writer.name("naptan:stop")
    nullableStopAdapter.toJson(writer, value_.stop)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("WaypointLinks").append(')') }
}
