/*
 * Converts PaymentIntentLinks to and from JSON with Moshi, using a Link adapter for the single
 * "self" field. fromJson skips unknown names and clears bit 0 of a mask when "self" is read. It
 * then calls the plain constructor, or, if "self" was absent, a cached reflective constructor so
 * the Link("") default applies.
 */
package com.fensanix.api.features.ticketing.checkout

import com.fensanix.api.features.common.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentIntentLinksJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentIntentLinks>() {
  private val options: JsonReader.Options = JsonReader.Options.of("self")

  private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

  /**
   * The constructor is cached across calls and marked volatile so other threads see it; a race
   * only repeats the lookup.
   */
  @Volatile
  private var lastConstructor: Constructor<PaymentIntentLinks>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PaymentIntentLinks)"

  override fun fromJson(reader: JsonReader): PaymentIntentLinks {
    var self: Link? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for "self" throws instead of using the default.
          self = linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("self", "self", reader)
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
    return if (mask0 == 0xfffffffe.toInt()) {
      PaymentIntentLinks(
          self = self!!
      )
    } else {
      val localConstructor: Constructor<PaymentIntentLinks> = lastConstructor ?:
          PaymentIntentLinks::class.java.getDeclaredConstructor(Link::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { lastConstructor = it }
      localConstructor.newInstance(self, mask0, null)
    }
  }

  /**
   * A null value throws; callers that need to write null must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: PaymentIntentLinks?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("self")
    linkAdapter.toJson(writer, value.self)
    writer.endObject()
  }
}
