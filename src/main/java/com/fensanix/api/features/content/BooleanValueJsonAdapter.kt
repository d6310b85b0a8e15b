/*
 * Reads and writes a BooleanValue as a one-key JSON object {"value": true|false}. fromJson walks
 * the object, keeps the boolean found under "value" and skips any other key, while toJson writes
 * just that key.
 */
package com.fensanix.api.features.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see BooleanValue
 */
@Suppress("unused")
class BooleanValueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BooleanValue>() {
    /**
     * selectName returns a key's index in this list, so index 0 in fromJson's when branch has to
     * stay "value".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "value")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("BooleanValue").append(')')
    }

    override fun fromJson(reader: JsonReader): BooleanValue {
        var value: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws, and a repeated "value" key keeps the last one read.
                0 -> value = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value", "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "value", such as {}, throws missingProperty here instead of building a
        // default.
        return BooleanValue(
            value = value
                ?: throw Util.missingProperty("value", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BooleanValue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        booleanAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
