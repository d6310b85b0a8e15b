/*
 * Reads and writes a leg note, an object whose one required key is "text". With no defaulted
 * parameters there is no mask or reflection. fromJson skips unknown keys, throws unexpectedNull if
 * "text" is JSON null and missingProperty if it never appears, then builds LegNote directly.
 * toJson writes "text" and rejects a null note.
 */
package com.fensanix.api.features.network.journeyplanner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see LegNote
 */
@Suppress("unused")
class LegNoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LegNote>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "text")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("LegNote").append(')')
    }

    override fun fromJson(reader: JsonReader): LegNote {
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "text" key keeps its last value.
                0 -> text = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("text", "text", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key check runs only after endObject, once the whole object has been read.
        return LegNote(
            text = text
                ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LegNote?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
