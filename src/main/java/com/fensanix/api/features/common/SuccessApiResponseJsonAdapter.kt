/*
 * Reads and writes SuccessApiResponse, which holds no properties. fromJson consumes the whole next
 * value, whatever its shape, and returns a new empty instance. toJson writes an empty object.
 */
package com.fensanix.api.features.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SuccessApiResponseJsonAdapter(
    @Suppress("UNUSED_PARAMETER") moshi: Moshi
) : JsonAdapter<SuccessApiResponse>() {

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SuccessApiResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SuccessApiResponse {
        // The body's members are not read.
        reader.skipValue()
        // skipValue has already moved the reader past the body, so the reader is left at whatever
        // follows it.
        return SuccessApiResponse()
    }

    override fun toJson(writer: JsonWriter, value_: SuccessApiResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writing {} keeps the output a valid JSON object.
        writer.beginObject()
        writer.endObject()
    }
}
