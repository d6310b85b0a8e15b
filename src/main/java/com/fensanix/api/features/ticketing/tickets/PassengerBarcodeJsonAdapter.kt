/*
 * Converts PassengerBarcode to and from JSON with Moshi. payload and secret are both required, so
 * fromJson gathers them in locals, skips unknown names and builds the object directly, with no
 * mask or cached constructor.
 */
package com.fensanix.api.features.ticketing.tickets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see PassengerBarcode
 */
@Suppress("unused")
class PassengerBarcodeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PassengerBarcode>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payload", "secret")

    /**
     * One String adapter serves both properties; "payload" only labels it in Moshi's error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "payload")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PassengerBarcode").append(')')
    }

    override fun fromJson(reader: JsonReader): PassengerBarcode {
        var payload: String? = null
        var secret: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null for either property throws unexpectedNull on the spot; a later duplicate
                // key replaces an earlier value.
                0 -> payload = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("payload", "payload", reader)
                1 -> secret = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("secret", "secret", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing property throws missingProperty only after the whole object has been consumed,
        // with payload checked first.
        return PassengerBarcode(
            payload = payload
                ?: throw Util.missingProperty("payload", "payload", reader),
            secret = secret
                ?: throw Util.missingProperty("secret", "secret", reader)
        )
    }

    /**
     * Writes payload then secret; passing null throws NullPointerException, so nullable uses need
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PassengerBarcode?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        stringAdapter.toJson(writer, value_.payload)
        writer.name("secret")
        stringAdapter.toJson(writer, value_.secret)
        writer.endObject()
    }
}
