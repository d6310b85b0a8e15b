/*
 * Reads and writes SingleHal<E> as a JSON object with the keys "_embedded" and "_links", passing
 * each value to a nested Moshi adapter: one for the single type argument E and one for Links.
 * fromJson records in a bitmask which keys it saw. When both keys were read, it calls the
 * constructor directly. Otherwise it reflectively calls the constructor that takes the mask, so
 * absent keys take the class's defaults, and that constructor is cached in a volatile field after
 * the first lookup.
 */
package com.fensanix.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class SingleHalJsonAdapter<E : Embeds>(moshi: Moshi, types: Array<Type>) : JsonAdapter<SingleHal<E>>() {

  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [E], but received ${types.size}"
    }
  }

  /**
   * selectName returns 0 for "_embedded", 1 for "_links" and -1 for any other name, and the when
   * in fromJson branches on exactly these indices.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_embedded",
      "_links")

  private val nullableENullableEmbedsAdapter: JsonAdapter<E?> =
      moshi.adapter(types[0], emptySet(), "embeds")

  private val nullableLinksAdapter: JsonAdapter<Links?> =
      moshi.adapter(Links::class.java, emptySet(), "links")

  @Volatile
  private var constructorRef:
      Constructor<SingleHal<E>>? = null
  
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("SingleHal").append(')') }

  
  override fun fromJson(reader: JsonReader): SingleHal<E> {
    var embeds: E? = null
    var links: Links? = null
    // Every bit starts set, and reading a key clears its bit: bit 0 for "_embedded", bit 1 for
    // "_links".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          embeds = nullableENullableEmbedsAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          links = nullableLinksAdapter.fromJson(reader)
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
    // Both bits cleared gives 0xfffffffc. With only "_links" present, mask0 is -1 and not 2, which
    // is 0xfffffffd, so the reflective path runs with bit 0 still set for embeds.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      SingleHal<E>(
          embeds = embeds,
          links = links
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SingleHal<E>> = this.constructorRef ?:
          (SingleHal::class.java.getDeclaredConstructor(Embeds::class.java, Links::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<SingleHal<E>>).apply {
        this@SingleHalJsonAdapter.constructorRef = this
      }
      localConstructor.newInstance(
          embeds,
          links,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SingleHal<E>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_embedded")
    nullableENullableEmbedsAdapter.toJson(writer, value_.embeds)
    writer.name("_links")
    nullableLinksAdapter.toJson(writer, value_.links)
    writer.endObject()
  }
}
