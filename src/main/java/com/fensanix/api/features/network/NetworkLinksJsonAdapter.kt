/*
 * Converts NetworkLinks to and from JSON by matching property names, reading an object of links
 * and building the model. fromJson records in a bitmask which of the seven properties appeared, so
 * absent ones take the data class defaults through a reflective constructor that is looked up once
 * and cached. toJson always writes every property name in declaration order.
 */
package com.fensanix.api.features.network

import com.fensanix.api.features.common.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NetworkLinksJsonAdapter(moshi: Moshi) : JsonAdapter<NetworkLinks>() {
  /**
   * Option indexes 0 to 6 match the when branches in fromJson and the bit each branch clears, so
   * reordering this list breaks that mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("self", "naptan:stops",
      "transmodel:lines", "timetable", "transmodel:directions", "transmodel:operator",
      "disruptions")

  private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(),
      "self")

  private val nullableLinkAdapter: JsonAdapter<Link?> = moshi.adapter(Link::class.java,
      emptySet(), "stops")

  @Volatile
  private var constructorRef: Constructor<NetworkLinks>? = null

  override fun toString(): String {
    val sb = StringBuilder(34)
    sb.append("GeneratedJsonAdapter(").append("NetworkLinks").append(')')
    return sb.toString()
  }

  override fun fromJson(reader: JsonReader): NetworkLinks {
    var self: Link? = null
    var stops: Link? = null
    var lines: Link? = null
    var timetables: Link? = null
    var directions: Link? = null
    var operator: Link? = null
    var disruptions: Link? = null
    // Starts with all bits set; each property read clears its own bit, 0x1 for self up to 0x40 for
    // disruptions, so a bit still set marks a property missing from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unrecognized names return -1 and are skipped along with their values, so extra properties
      // never fail parsing.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for self throws because the field is non-null; the other links
          // accept null and still clear their bit.
          self = linkAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("self", "self", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          stops = nullableLinkAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          lines = nullableLinkAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          timetables = nullableLinkAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          directions = nullableLinkAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          operator = nullableLinkAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          disruptions = nullableLinkAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
      }
    }
    reader.endObject()
    // -128 has exactly the seven low bits cleared, so every property was present and the primary
    // constructor can be called without defaults.
    return if (mask0 == -128) {
      NetworkLinks (
          self as Link,
          stops,
          lines,
          timetables,
          directions,
          operator,
          disruptions
      )
    } else {
      // Otherwise the Kotlin defaults constructor receives the mask and gives a default to each
      // parameter whose bit is set; for JSON holding only self, mask0 is -2, so the six other
      // links become null. Concurrent first calls may each do the lookup before the volatile cache
      // is set.
      val localConstructor: Constructor<NetworkLinks> = this.constructorRef
          ?: NetworkLinks::class.java.getDeclaredConstructor(Link::class.java,
              Link::class.java, Link::class.java, Link::class.java, Link::class.java,
              Link::class.java, Link::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          self,
          stops,
          lines,
          timetables,
          directions,
          operator,
          disruptions,
          mask0,
          null
      )
    }
  }

  /**
   * Null links go through nullableLinkAdapter, so whether they appear as null values depends on
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: NetworkLinks?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("self")
    linkAdapter.toJson(writer, value_.self)
    writer.name("naptan:stops")
    nullableLinkAdapter.toJson(writer, value_.stops)
    writer.name("transmodel:lines")
    nullableLinkAdapter.toJson(writer, value_.lines)
    writer.name("timetable")
    nullableLinkAdapter.toJson(writer, value_.timetables)
    writer.name("transmodel:directions")
    nullableLinkAdapter.toJson(writer, value_.directions)
    writer.name("transmodel:operator")
    nullableLinkAdapter.toJson(writer, value_.operator)
    writer.name("disruptions")
    nullableLinkAdapter.toJson(writer, value_.disruptions)
    writer.endObject()
  }
}
