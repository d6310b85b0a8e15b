/*
 * Reads and writes PaymentIntentDiscount as a JSON object with the keys code, description and
 * originally. fromJson stores each known key in a local and skips any other key. It builds the
 * discount only after the object is closed, so all three keys are required and none may be null.
 * toJson writes the three properties back in the same order and refuses a null value.
 */
package com.fensanix.api.features.ticketing.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see PaymentIntentDiscount
 */
@Suppress("unused")
class PaymentIntentDiscountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentIntentDiscount>() {
    /**
     * selectName returns a key's position in this list, so the 0, 1 and 2 branches in fromJson
     * depend on this order staying as it is.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "description",
        "originally")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "code")

    /**
     * This adapter is looked up with the primitive Int type. A JSON null for originally comes back
     * as null, and the check in fromJson turns that into an unexpectedNull error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "originally")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(PaymentIntentDiscount)")
    }

    override fun fromJson(reader: JsonReader): PaymentIntentDiscount {
        var code: String? = null
        var description: String? = null
        var originally: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                    "code", reader)
                1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "description", "description", reader)
                2 -> originally = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "originally", "originally", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared is still null here and fails with missingProperty. A key sent
        // with a null value has already failed inside the loop with unexpectedNull.
        return PaymentIntentDiscount(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            description = description ?: throw Util.missingProperty("description", "description",
                reader),
            originally = originally ?: throw Util.missingProperty("originally", "originally", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PaymentIntentDiscount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("originally")
        intAdapter.toJson(writer, value_.originally)
        writer.endObject()
    }
}
