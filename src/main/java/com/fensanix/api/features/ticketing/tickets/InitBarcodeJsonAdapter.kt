/*
 * Reads and writes InitBarcode with Moshi; its payload and key are both required strings. fromJson
 * stores each recognised value in a local, skips unknown names and then calls the constructor.
 * With no defaults there is no mask and no reflective constructor.
 */
package com.fensanix.api.features.ticketing.tickets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see InitBarcode
 */
@Suppress("unused")
class InitBarcodeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InitBarcode>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payload", "key")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "payload")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("InitBarcode").append(')')
    }

    /**
     * A repeated name overwrites the earlier value, so the last occurrence in the object wins.
     */
    override fun fromJson(reader: JsonReader): InitBarcode {
        var payload: String? = null
        var key: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails at once through unexpectedNull, while an absent key fails only
                // after the object ends, through missingProperty.
                0 -> payload = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("payload", "payload", reader)
                1 -> key = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("key", "key", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // payload is checked before key, so when both are missing the error names only payload.
        return InitBarcode(
            payload = payload
                ?: throw Util.missingProperty("payload", "payload", reader),
            key = key
                ?: throw Util.missingProperty("key", "key", reader)
        )
    }

    /**
     * Writes both strings in a fixed order; a null barcode throws rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: InitBarcode?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        stringAdapter.toJson(writer, value_.payload)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.endObject()
    }
}
