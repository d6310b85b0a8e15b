/*
 * Converts JSON objects to StripePaymentIntent values and back with Moshi, mapping eleven keys,
 * including _embedded and _links, onto constructor parameters. fromJson reads keys in any order
 * through the options table into local variables, using one String adapter for seven keys and
 * separate adapters for amount, discount, embeds and links. A bit mask records which defaulted
 * parameters were seen, and the object is built either by a direct call or through a cached
 * reflective constructor that receives that mask. toJson writes every property back under the same
 * keys.
 */
package com.fensanix.api.features.ticketing.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class StripePaymentIntentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StripePaymentIntent>() {
    /**
     * selectName returns a position in this list, so the when branches in fromJson depend on this
     * order: "_embedded" is 4, "ephemeral_key" is 10, and a key not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "currency", "amount",
        "discount", "_embedded", "_links", "account", "secret", "customer", "publishable_key",
        "ephemeral_key")

    /**
     * One adapter serves all seven string keys, so the property name passed here does not decide
     * which keys it reads.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * Boxed Int, so amount may be absent or null; unlike the string keys and discount's neighbours
     * embeds and links, fromJson stores a null here instead of throwing unexpectedNull.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "amount")

    private val nullablePaymentIntentDiscountAdapter: JsonAdapter<PaymentIntentDiscount?> =
        moshi.adapter(PaymentIntentDiscount::class.java, emptySet(), "discount")

    private val paymentIntentEmbedsAdapter: JsonAdapter<PaymentIntentEmbeds> =
        moshi.adapter(PaymentIntentEmbeds::class.java, emptySet(), "embeds")

    private val paymentIntentLinksAdapter: JsonAdapter<PaymentIntentLinks> =
        moshi.adapter(PaymentIntentLinks::class.java, emptySet(), "links")

    @Volatile
    private var constructorRef: Constructor<StripePaymentIntent>? = null

    /**
     * Capacity 41 is the exact label length: 21 characters of prefix, 19 of class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("StripePaymentIntent").append(')')
        }

    /**
     * A repeated key overwrites its earlier value, unknown keys are skipped with their values, and
     * required keys left unset throw missingProperty only after endObject.
     */
    override fun fromJson(reader: JsonReader): StripePaymentIntent {
        var id: String? = null
        var currency: String? = null
        var amount: Int? = null
        var discount: PaymentIntentDiscount? = null
        var embeds: PaymentIntentEmbeds? = null
        var links: PaymentIntentLinks? = null
        var account: String? = null
        var secret: String? = null
        var customer: String? = null
        var publishableKey: String? = null
        var ephemeralKey: String? = null
        // Starts with every bit set; currency, amount, discount, embeds and links each clear their
        // own bit (2, 4, 8, 16, 32) when their key appears, so a set bit marks a parameter to be
        // defaulted. Example: JSON with only currency and _links among these clears 2 and 32,
        // leaving 4, 8 and 16 set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("id", "id", reader)
                1 -> {
                    currency = stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("currency", "currency", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    amount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    discount = nullablePaymentIntentDiscountAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    // The JSON key "_embedded" feeds the property embeds, and unexpectedNull
                    // reports both names.
                    embeds = paymentIntentEmbedsAdapter.fromJson(reader)
                            ?: throw unexpectedNull("embeds", "_embedded", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    links = paymentIntentLinksAdapter.fromJson(reader)
                            ?: throw unexpectedNull("links", "_links", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> account = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("account", "account", reader)
                7 -> secret = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("secret", "secret", reader)
                8 -> customer = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("customer", "customer", reader)
                9 -> publishableKey = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("publishableKey", "publishable_key", reader)
                10 -> ephemeralKey = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("ephemeralKey", "ephemeral_key", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return StripePaymentIntent(
                id = id ?: throw missingProperty("id", "id", reader),
                currency = currency as String,
                amount = amount,
                discount = discount,
                embeds = embeds as PaymentIntentEmbeds,
                links = links as PaymentIntentLinks,
                account = account ?: throw missingProperty("account", "account", reader),
                secret = secret ?: throw missingProperty("secret", "secret", reader),
                customer = customer ?: throw missingProperty("customer", "customer", reader),
                publishableKey = publishableKey ?: throw missingProperty("publishableKey",
                    "publishable_key", reader),
                ephemeralKey = ephemeralKey ?: throw missingProperty("ephemeralKey",
                    "ephemeral_key", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<StripePaymentIntent> = this.constructorRef ?:
        StripePaymentIntent::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Int::class.javaObjectType, PaymentIntentDiscount::class.java, PaymentIntentEmbeds::class.java,
        PaymentIntentLinks::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
            // Arguments follow the looked-up parameter order: the eleven values, then mask0, then
            // null for the marker parameter. currency, embeds and links may be null here; where
            // their mask bit is still set the constructor uses the default instead, while id and
            // the five other strings still throw missingProperty if absent.
            return localConstructor.newInstance(
                id ?: throw missingProperty("id", "id", reader),
                currency,
                amount,
                discount,
                embeds,
                links,
                account ?: throw missingProperty("account", "account", reader),
                secret ?: throw missingProperty("secret", "secret", reader),
                customer ?: throw missingProperty("customer", "customer", reader),
                publishableKey ?: throw missingProperty("publishableKey", "publishable_key", reader),
                ephemeralKey ?: throw missingProperty("ephemeralKey", "ephemeral_key", reader),
                mask0,
                null
            )
        }
    }

    /**
     * Null is rejected rather than written, so nullable use needs nullSafe(); keys are written in
     * the same order as the options table.
     */
    override fun toJson(writer: JsonWriter, value_: StripePaymentIntent?) {
        if (value_ == null) {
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
        writer.name("account")
        stringAdapter.toJson(writer, value_.account)
        writer.name("secret")
        stringAdapter.toJson(writer, value_.secret)
        writer.name("customer")
        stringAdapter.toJson(writer, value_.customer)
        writer.name("publishable_key")
        stringAdapter.toJson(writer, value_.publishableKey)
        writer.name("ephemeral_key")
        stringAdapter.toJson(writer, value_.ephemeralKey)
        writer.endObject()
    }
}
