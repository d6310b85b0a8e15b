/*
 * Converts PaymentIntentEmbeds to and from JSON with Moshi, handing the "policies" array to a
 * List<CheckoutTerms> adapter built once from the Moshi instance. fromJson skips unknown names and
 * records in a bit mask whether "policies" appeared. It then builds the object with the plain
 * constructor, or with a cached reflective constructor so the class's empty default list applies.
 * toJson always writes the single field.
 */
package com.fensanix.api.features.ticketing.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentIntentEmbedsJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentIntentEmbeds>() {
  private val options: JsonReader.Options = JsonReader.Options.of("policies")

  private val listOfCheckoutTermsAdapter: JsonAdapter<List<CheckoutTerms>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CheckoutTerms::class.java),
      emptySet(), "policies")

  @Volatile
  private var lastConstructor: Constructor<PaymentIntentEmbeds>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PaymentIntentEmbeds)"

  override fun fromJson(reader: JsonReader): PaymentIntentEmbeds {
    var policies: List<CheckoutTerms>? = null
    // A set bit 0 means "policies" has not been seen; -1 starts with every bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected rather than replaced by the default list.
          policies = listOfCheckoutTermsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("policies", "policies", reader)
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
    // Example: {"policies":[]} leaves the mask at -2 (0xfffffffe) and uses the plain constructor.
    // With {}, the mask stays -1, and the reflective call passes that mask so the constructor
    // substitutes the empty default list.
    return if (mask0 == 0xfffffffe.toInt()) {
      PaymentIntentEmbeds(
          policies = policies!!
      )
    } else {
      val localConstructor: Constructor<PaymentIntentEmbeds> = lastConstructor ?:
          PaymentIntentEmbeds::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { lastConstructor = it }
      localConstructor.newInstance(policies, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: PaymentIntentEmbeds?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("policies")
    listOfCheckoutTermsAdapter.toJson(writer, value.policies)
    writer.endObject()
  }
}
