/*
 * Reads and writes ErrorApiResponse as a JSON object with the nullable string keys type and error.
 * Unknown keys are skipped. An absent key leaves its local at null, which is also the declared
 * default of both properties, so no bitmask or reflective constructor is needed. toJson writes
 * both keys, null values included.
 */
package com.fensanix.api.features.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ErrorApiResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ErrorApiResponse>() {
    /**
     * Index 0 is type and index 1 is error, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "error")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ErrorApiResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ErrorApiResponse {
        var type: String? = null
        var error: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one.
                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> error = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both locals may still be null here, which the properties accept.
        return ErrorApiResponse(
            type = type,
            error = error
        )
    }

    override fun toJson(writer: JsonWriter, value_: ErrorApiResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("error")
        nullableStringAdapter.toJson(writer, value_.error)
        writer.endObject()
    }
}
