/*
 * Reads and writes ConfigString as an object whose only kept member is "android". Reading needs
 * that member present and non-null, each failing case throwing through Moshi's Util helpers, and
 * every other member is skipped; writing emits just that one member.
 */
package com.fensanix.config.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfigStringJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigString>() {
    private val options: JsonReader.Options = JsonReader.Options.of("android")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "android")

    /**
     * 34 is the exact length of "GeneratedJsonAdapter(ConfigString)".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ConfigString").append(')')
    }

    override fun fromJson(reader: JsonReader): ConfigString {
        var android: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "android" overwrites the earlier value; JSON null throws
                // unexpectedNull here, while an absent member is caught after the loop by
                // missingProperty.
                0 -> android = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("android", "android", reader)
                -1 -> {
                    // Other platforms' values are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConfigString(
            android = android ?: throw Util.missingProperty("android", "android", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConfigString?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("android")
        stringAdapter.toJson(writer, value_.android)
        writer.endObject()
    }
}
