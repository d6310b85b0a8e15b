/*
 * Converts a WhatsOnUrl to and from {"url": ...}. url is required and non-null, other keys are
 * skipped, and writing emits just the url key.
 */
package com.fensanix.api.features.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see WhatsOnUrl
 */
@Suppress("unused")
class WhatsOnUrlJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WhatsOnUrl>() {
    /**
     * Index 0 from selectName means "url", and -1 means any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("WhatsOnUrl").append(')')
    }

    override fun fromJson(reader: JsonReader): WhatsOnUrl {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws unexpectedNull, and a repeated "url" key keeps the last value
                // read.
                0 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "url" is detected only here, after the closing brace has been consumed.
        return WhatsOnUrl(
            url = url
                ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    /**
     * Null input throws, so nullable fields need this adapter wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: WhatsOnUrl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
