/*
 * Converts a TicketerBarcodeKey to and from a JSON object with the names "key", "start" and "end".
 * fromJson walks the object once and matches each name against options. It reads each value
 * through the string or DateTime adapter, and builds the key only after the object closes. toJson
 * writes the three fields back in the same order. None of the three constructor parameters has a
 * default, so this adapter needs no default mask and no reflective constructor.
 */
package com.fensanix.api.features.ticketing.tickets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

/**
 * @see TicketerBarcodeKey
 */
@Suppress("unused")
class TicketerBarcodeKeyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TicketerBarcodeKey>() {
    /**
     * The indices 0, 1 and 2 that selectName returns follow this order, and they pick the branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "start", "end")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "key")

    /**
     * One DateTime adapter, fetched from Moshi when this adapter is built, serves both start and
     * end.
     */
    private val dateTimeAdapter: JsonAdapter<DateTime> =
        moshi.adapter(DateTime::class.java, emptySet(), "start")

    /**
     * Capacity 40 is the exact length of the result: 21 characters of prefix, 18 of the type name
     * and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("TicketerBarcodeKey").append(')')
    }

    override fun fromJson(reader: JsonReader): TicketerBarcodeKey {
        var key: String? = null
        var start: DateTime? = null
        var end: DateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a name is present with a JSON null value, this throws and reports both the
                // Kotlin property and the JSON name.
                0 -> key = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> start = dateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("start", "start", reader)
                2 -> end = dateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("end", "end", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A name absent from the object leaves its variable null, and that throws missingProperty
        // here, so the object must contain all three names.
        return TicketerBarcodeKey(
            key = key
                ?: throw Util.missingProperty("key", "key", reader),
            start = start
                ?: throw Util.missingProperty("start", "start", reader),
            end = end
                ?: throw Util.missingProperty("end", "end", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TicketerBarcodeKey?) {
        // A null value is refused outright, so anywhere a key may be null this adapter must be
        // wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("start")
        dateTimeAdapter.toJson(writer, value_.start)
        writer.name("end")
        dateTimeAdapter.toJson(writer, value_.end)
        writer.endObject()
    }
}
