/*
 * Reads and writes LinkedHal<L>: "_links" goes through the adapter Moshi gives for the single type
 * argument, and "_embedded" through the Embeds adapter, which skips its contents. A bitmask
 * records which names appeared. With both present, the plain constructor is used; otherwise the
 * cached defaults constructor is used. toJson writes "_links" and then "_embedded".
 */
package com.fensanix.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class LinkedHalJsonAdapter<L>(moshi: Moshi, types: Array<Type>) : JsonAdapter<LinkedHal<L>>() {

  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [L], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("_links", "_embedded")

  private val nullableLAdapter: JsonAdapter<L?> = moshi.adapter(types[0], emptySet(), "links")

  /**
   * Embeds is a concrete class here, not a type argument, so the embedded object is read by the
   * adapter Moshi holds for Embeds itself.
   */
  private val nullableEmbedsAdapter: JsonAdapter<Embeds?> =
      moshi.adapter(Embeds::class.java, emptySet(), "embeds")

  @Volatile
  private var constructorRef: Constructor<LinkedHal<L>>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("LinkedHal").append(')') }

  override fun fromJson(reader: JsonReader): LinkedHal<L> {
    var links: L? = null
    var embeds: Embeds? = null
    // Bit 0 tracks links and bit 1 tracks embeds; a bit is cleared once its name appears.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          links = nullableLAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          embeds = nullableEmbedsAdapter.fromJson(reader)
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
    // For an object holding only "_embedded", mask0 ends at 0xfffffffd (bit 1 cleared). Bit 0
    // stays set, so the defaults constructor leaves links null.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      LinkedHal<L>(
          links = links,
          embeds = embeds
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<LinkedHal<L>> = this.constructorRef ?:
          (LinkedHal::class.java.getDeclaredConstructor(Any::class.java, Embeds::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<LinkedHal<L>>).apply {
        // The defaults constructor takes the erased L as Object and embeds as Embeds, then the
        // mask and a null marker. It is looked up once and kept in constructorRef.
        this@LinkedHalJsonAdapter.constructorRef = this
      }
      localConstructor.newInstance(
          links,
          embeds,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LinkedHal<L>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_links")
    nullableLAdapter.toJson(writer, value_.links)
    writer.name("_embedded")
    // A null embeds is passed to the nullable adapter, and whether a JSON null is then written
    // depends on the writer's serializeNulls setting.
    nullableEmbedsAdapter.toJson(writer, value_.embeds)
    writer.endObject()
  }
}
