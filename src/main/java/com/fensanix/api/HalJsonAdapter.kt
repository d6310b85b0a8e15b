/*
 * Reads and writes Hal<E, L>, reading "_embedded" with the adapter Moshi gives for the first type
 * argument and "_links" with the adapter for the second. fromJson records in a bitmask which of
 * the two names appeared. When both did, it builds through the plain constructor; otherwise it
 * uses the defaults constructor, whose lookup it caches. toJson always writes both names,
 * "_embedded" first.
 */
package com.fensanix.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class HalJsonAdapter<E, L>(moshi: Moshi, types: Array<Type>) : JsonAdapter<Hal<E, L>>() {

  init {
    // The array holds the type arguments of Hal<E, L> in order, so index 0 is E and index 1 is L,
    // and exactly two are needed.
    require(types.size == 2) {
      "TypeVariable mismatch: Expecting 2 types for generic type variables [E, L], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("_embedded", "_links")

  private val nullableEAdapter: JsonAdapter<E?> = moshi.adapter(types[0], emptySet(), "embeds")

  private val nullableLAdapter: JsonAdapter<L?> = moshi.adapter(types[1], emptySet(), "links")

  @Volatile
  private var constructorRef: Constructor<Hal<E, L>>? = null

  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Hal").append(')') }

  override fun fromJson(reader: JsonReader): Hal<E, L> {
    var embeds: E? = null
    var links: L? = null
    // Bit 0 tracks embeds and bit 1 tracks links; a bit is cleared once its name appears.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a name repeats, its later value overwrites the earlier one. A JSON null still clears
      // the bit, because the name was present.
      when (reader.selectName(options)) {
        0 -> {
          embeds = nullableEAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          links = nullableLAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared. With only "_links" present, mask0 ends at
    // 0xfffffffd, bit 0 stays set, and the defaults constructor gives embeds its default of null.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Hal<E, L>(
          embeds = embeds,
          links = links
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Hal<E, L>> = this.constructorRef ?:
          (Hal::class.java.getDeclaredConstructor(Any::class.java, Any::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<Hal<E, L>>).apply {
        this@HalJsonAdapter.constructorRef = this
      }
      localConstructor.newInstance(
          embeds,
          links,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Hal<E, L>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_embedded")
    nullableEAdapter.toJson(writer, value_.embeds)
    writer.name("_links")
    nullableLAdapter.toJson(writer, value_.links)
    writer.endObject()
  }
}
