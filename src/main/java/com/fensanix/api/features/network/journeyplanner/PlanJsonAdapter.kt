/*
 * Converts Plan to and from JSON objects keyed "_embedded", "paces" and "price", delegating each
 * value to a Moshi adapter. fromJson reads keys in any order, skips unknown ones, and clears one
 * bit of mask0 for each known key it reads. If all three keys appeared, it uses the plain
 * constructor; otherwise a cached reflective defaults constructor fills in the missing ones.
 * toJson writes all three keys, including a null price.
 */
package com.fensanix.api.features.network.journeyplanner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Plan>() {
  private val options: JsonReader.Options = JsonReader.Options.of("_embedded", "paces",
      "price")

  private val planEmbedsAdapter: JsonAdapter<PlanEmbeds> = moshi.adapter(PlanEmbeds::class.java,
      emptySet(), "embeds")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "paces")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "price")

  @Volatile
  private var constructorRef: Constructor<Plan>? = null

  /**
   * 21 characters of prefix, 4 of the type name and the closing parenthesis give exactly 26.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Plan").append(')') }

  override fun fromJson(reader: JsonReader): Plan {
    // Placeholder only: if "paces" is absent its mask bit stays set and the defaults constructor
    // replaces this 0.
    var paces: Int = 0
    var embeds: PlanEmbeds? = null
    var price: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          embeds = planEmbedsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("embeds", "_embedded", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          paces = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("paces", "paces", reader)
          // Clearing bit 1 records that paces came from the JSON, so its default is not applied.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit JSON null is accepted and still clears bit 2, so a null price is passed on
          // rather than the default.
          price = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 0, 1 and 2 stand for embeds, paces and price, so all three cleared gives 0xfffffff8;
    // with only price missing the mask is 0xfffffffc and the reflective path is taken.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Plan(
        embeds = embeds as PlanEmbeds,
        paces = paces,
        price = price
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Plan> = this.constructorRef ?:
          Plan::class.java.getDeclaredConstructor(PlanEmbeds::class.java,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the looked-up signature: the three values, the mask, and null for the
      // marker parameter.
      return localConstructor.newInstance(
        embeds,
        paces,
        price,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Plan?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_embedded")
    planEmbedsAdapter.toJson(writer, value_.embeds)
    writer.name("paces")
    intAdapter.toJson(writer, value_.paces)
    writer.name("price")
    nullableStringAdapter.toJson(writer, value_.price)
    writer.endObject()
  }
}
