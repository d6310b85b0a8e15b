/*
 * Converts AccessibilityField to and from a JSON object with two required string keys, label and
 * icon. fromJson collects them in nullable locals and throws as soon as either carries JSON null.
 * Once the object is closed, it also throws if either never appeared. Unknown keys are skipped.
 * With no defaulted properties there is no bitmask, so the constructor is called directly. toJson
 * writes both keys.
 */
package com.fensanix.api.features.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see AccessibilityField
 */
@Suppress("unused")
class AccessibilityFieldJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccessibilityField>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label", "icon")

    /**
     * One non-null string adapter is shared by label and icon, since both are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "label")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AccessibilityField").append(')')
    }

    override fun fromJson(reader: JsonReader): AccessibilityField {
        var label: String? = null
        var icon: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value throws at once instead of waiting for the missing-property check.
                0 -> label = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("label", "label", reader)
                1 -> icon = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("icon", "icon", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"label":"Step-free"} arrives here with icon still null, so missingProperty is
        // thrown for icon.
        return AccessibilityField(
            label = label
                ?: throw Util.missingProperty("label", "label", reader),
            icon = icon
                ?: throw Util.missingProperty("icon", "icon", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AccessibilityField?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.endObject()
    }
}
