/*
 * Maps OperatorStripe to a JSON object whose only key read is publishable_key, held in the Kotlin
 * property key. The value is required and non-null. fromJson throws if the key carries JSON null,
 * and it also throws once the object closes if the key never appeared. Other keys are skipped.
 * There are no defaults, so the constructor is called directly, and toJson writes the single key
 * back.
 */
package com.fensanix.api.features.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see OperatorStripe
 */
@Suppress("unused")
class OperatorStripeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OperatorStripe>() {
    /**
     * Only publishable_key is recognised; every other key gets -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("publishable_key")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "key")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("OperatorStripe").append(')')
    }

    override fun fromJson(reader: JsonReader): OperatorStripe {
        var key: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If publishable_key appears twice, the later non-null value wins.
                0 -> key = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("key", "publishable_key", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // missingProperty reports both the property name key and the JSON name publishable_key.
        return OperatorStripe(
            key = key
                ?: throw Util.missingProperty("key", "publishable_key", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OperatorStripe?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("publishable_key")
        stringAdapter.toJson(writer, value_.key)
        writer.endObject()
    }
}
