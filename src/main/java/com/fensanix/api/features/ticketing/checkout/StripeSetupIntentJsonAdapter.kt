/*
 * Converts JSON objects to StripeSetupIntent values and back with Moshi, mapping five required
 * string keys onto the constructor. fromJson fills one local per key through a single shared
 * String adapter, then builds the object directly once every key is known to be present; toJson
 * writes the five keys in the options order.
 */
package com.fensanix.api.features.ticketing.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class StripeSetupIntentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StripeSetupIntent>() {
    /**
     * selectName returns a position in this list, so the when branches in fromJson rely on this
     * order: "customer" is 2 and an unlisted key is -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account", "secret", "customer",
        "publishable_key", "ephemeral_key")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "account")

    /**
     * Capacity 39 is the exact label length: 21 characters of prefix, 17 of class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("StripeSetupIntent").append(')')
        }

    /**
     * Keys may come in any order; a repeated key keeps its last value, and an explicit JSON null
     * throws unexpectedNull at once.
     */
    override fun fromJson(reader: JsonReader): StripeSetupIntent {
        var account: String? = null
        var secret: String? = null
        var customer: String? = null
        var publishableKey: String? = null
        var ephemeralKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> account = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("account", "account", reader)
                1 -> secret = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("secret", "secret", reader)
                2 -> customer = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("customer", "customer", reader)
                3 -> publishableKey = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("publishableKey", "publishable_key", reader)
                4 -> ephemeralKey = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("ephemeralKey", "ephemeral_key", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No defaults exist, so any key still null here throws missingProperty, checked in
        // argument order: an object lacking both secret and customer reports secret.
        return StripeSetupIntent(
            account = account ?: throw missingProperty("account", "account", reader),
            secret = secret ?: throw missingProperty("secret", "secret", reader),
            customer = customer ?: throw missingProperty("customer", "customer", reader),
            publishableKey = publishableKey ?: throw missingProperty("publishableKey",
                    "publishable_key", reader),
            ephemeralKey = ephemeralKey ?: throw missingProperty("ephemeralKey", "ephemeral_key",
                    reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null; wrap with nullSafe() for nullable use.
     */
    override fun toJson(writer: JsonWriter, value_: StripeSetupIntent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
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
