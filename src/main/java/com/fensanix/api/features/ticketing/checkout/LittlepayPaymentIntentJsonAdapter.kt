/*
 * Converts LittlepayPaymentIntent to and from JSON with Moshi, reading the thirteen wire names
 * listed in options. Each value goes to a per-type adapter taken from the Moshi instance once, at
 * construction. fromJson collects fields into locals and records in a bit mask which defaulted
 * parameters were seen. It then builds the object through the primary constructor or through the
 * Kotlin defaults constructor, found by reflection and cached. toJson writes the same names back
 * in a fixed order.
 */
package com.fensanix.api.features.ticketing.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@SuppressWarnings(
    value = arrayOf("unchecked","RedundantVisibilityModifier","RedundantUnitReturnType","UnusedImport","LocalVariableName","RedundantSpreadOperator","LocalVariableName","RedundantExplicitType")
)
public class LittlepayPaymentIntentJsonAdapter(moshi: Moshi) : JsonAdapter<LittlepayPaymentIntent>() {
  /**
   * The position of each name here is the number selectName returns in fromJson, so reordering
   * this list means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "currency", "amount",
      "discount", "_embedded", "_links", "order_id", "client_token", "payment_link", "auth_token",
      "callback_url", "participant_id", "google_pay_card_schemes")

  /**
   * One adapter serves every String property, both when reading and when writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * The boxed Integer type lets a JSON null map to a null amount instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "amount")

  private val nullablePaymentIntentDiscountAdapter: JsonAdapter<PaymentIntentDiscount?> =
      moshi.adapter(PaymentIntentDiscount::class.java, emptySet(), "discount")

  private val paymentIntentEmbedsAdapter: JsonAdapter<PaymentIntentEmbeds> =
      moshi.adapter(PaymentIntentEmbeds::class.java, emptySet(), "embeds")

  private val paymentIntentLinksAdapter: JsonAdapter<PaymentIntentLinks> =
      moshi.adapter(PaymentIntentLinks::class.java, emptySet(), "links")

  /**
   * Built from a parameterized List<String> type, so each element is read as a String.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "paymentMethods")

  @Volatile
  private var constructorRef: Constructor<LittlepayPaymentIntent>? = null

  /**
   * Capacity 44 presizes the builder for the fixed text.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("LittlepayPaymentIntent").append(')') }

  /**
   * id, orderId, clientToken, paymentLink, authToken, callbackUrl, participantId and
   * paymentMethods must be present and non-null. currency, embeds and links may be absent but not
   * null, while amount and discount may be absent or null. A repeated name overwrites the earlier
   * value.
   */
  override fun fromJson(reader: JsonReader): LittlepayPaymentIntent {
    var id: String? = null
    var currency: String? = null
    var amount: Int? = null
    var discount: PaymentIntentDiscount? = null
    var embeds: PaymentIntentEmbeds? = null
    var links: PaymentIntentLinks? = null
    var orderId: String? = null
    var clientToken: String? = null
    var paymentLink: String? = null
    var authToken: String? = null
    var callbackUrl: String? = null
    var participantId: String? = null
    var paymentMethods: List<String>? = null
    // Bits 1 to 5 stand for currency, amount, discount, embeds and links, and a bit still set
    // means the value was absent and its default applies. Starting at -1 marks all of them absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws unexpectedNull here, while a missing key is caught after the loop by
        // missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          currency = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("currency", "currency", reader)
          // Clears bit 1 (0x2) to record that currency was supplied.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit null still clears the bit, so the property stays null and no default is
          // used.
          amount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          discount = nullablePaymentIntentDiscountAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // embeds has a non-null default, so a JSON null is rejected rather than treated as
          // absent.
          embeds = paymentIntentEmbedsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("embeds", "_embedded", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          links = paymentIntentLinksAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("links", "_links", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> orderId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("orderId", "order_id", reader)
        7 -> clientToken = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("clientToken", "client_token", reader)
        8 -> paymentLink = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("paymentLink", "payment_link", reader)
        9 -> authToken = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("authToken", "auth_token", reader)
        10 -> callbackUrl = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("callbackUrl", "callback_url", reader)
        11 -> participantId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("participantId", "participant_id", reader)
        12 -> paymentMethods = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("paymentMethods", "google_pay_card_schemes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc1 has bits 1 to 5 clear, meaning all five defaulted keys were read, so the !! on
    // currency, embeds and links cannot fail. If only currency was absent, mask0 is 0xffffffc3 and
    // the else branch runs instead.
    if (mask0 == 0xffffffc1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return LittlepayPaymentIntent(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          currency = currency!!,
          amount = amount,
          discount = discount,
          embeds = embeds!!,
          links = links!!,
          orderId = orderId ?: throw Util.missingProperty("orderId", "order_id", reader),
          clientToken = clientToken ?:
              throw Util.missingProperty("clientToken", "client_token", reader),
          paymentLink = paymentLink ?:
              throw Util.missingProperty("paymentLink", "payment_link", reader),
          authToken = authToken ?: throw Util.missingProperty("authToken", "auth_token", reader),
          callbackUrl = callbackUrl ?:
              throw Util.missingProperty("callbackUrl", "callback_url", reader),
          participantId = participantId ?:
              throw Util.missingProperty("participantId", "participant_id", reader),
          paymentMethods = paymentMethods ?:
              throw Util.missingProperty("paymentMethods", "google_pay_card_schemes", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<LittlepayPaymentIntent> = this.constructorRef ?:
          LittlepayPaymentIntent::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Int::class.javaObjectType, PaymentIntentDiscount::class.java,
              PaymentIntentEmbeds::class.java, PaymentIntentLinks::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the defaults constructor which arguments to replace; with 0xffffffc3 the
      // null passed for currency becomes "GBP". The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          currency,
          amount,
          discount,
          embeds,
          links,
          orderId ?: throw Util.missingProperty("orderId", "order_id", reader),
          clientToken ?: throw Util.missingProperty("clientToken", "client_token", reader),
          paymentLink ?: throw Util.missingProperty("paymentLink", "payment_link", reader),
          authToken ?: throw Util.missingProperty("authToken", "auth_token", reader),
          callbackUrl ?: throw Util.missingProperty("callbackUrl", "callback_url", reader),
          participantId ?: throw Util.missingProperty("participantId", "participant_id", reader),
          paymentMethods ?: throw Util.missingProperty("paymentMethods",
              "google_pay_card_schemes", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Writes the thirteen names in declaration order. gateway and country from the base class are
   * not written, and fromJson does not read them either, since the constructor fixes gateway.
   * Whether a null amount or discount appears depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: LittlepayPaymentIntent?) {
    if (value_ == null) {
      // Nullable values must go through nullSafe(), which handles null before this adapter is
      // called.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("amount")
    nullableIntAdapter.toJson(writer, value_.amount)
    writer.name("discount")
    nullablePaymentIntentDiscountAdapter.toJson(writer, value_.discount)
    writer.name("_embedded")
    paymentIntentEmbedsAdapter.toJson(writer, value_.embeds)
    writer.name("_links")
    paymentIntentLinksAdapter.toJson(writer, value_.links)
    writer.name("order_id")
    stringAdapter.toJson(writer, value_.orderId)
    writer.name("client_token")
    stringAdapter.toJson(writer, value_.clientToken)
    writer.name("payment_link")
    stringAdapter.toJson(writer, value_.paymentLink)
    writer.name("auth_token")
    stringAdapter.toJson(writer, value_.authToken)
    writer.name("callback_url")
    stringAdapter.toJson(writer, value_.callbackUrl)
    writer.name("participant_id")
    stringAdapter.toJson(writer, value_.participantId)
    writer.name("google_pay_card_schemes")
    listOfStringAdapter.toJson(writer, value_.paymentMethods)
    writer.endObject()
  }
}
