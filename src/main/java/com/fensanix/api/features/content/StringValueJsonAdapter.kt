/*
 * Converts a StringValue to and from {"value": ..., "processed": ..., "summary": ...}. "value" is
 * required and non-null, while "processed" and "summary" accept JSON null. fromJson records in a
 * bitmask which optional keys appeared. When both appeared it calls the constructor directly;
 * otherwise it uses a defaults constructor found by reflection, so the missing ones take their
 * declared defaults.
 */
package com.fensanix.api.features.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see StringValue
 */
@Suppress("unused")
class StringValueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StringValue>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value", "processed", "summary")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "value")

    /**
     * Typed String? so that an explicit JSON null is taken as a value instead of being rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "processed")

    @Volatile
    private var constructorRef: Constructor<StringValue>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("StringValue").append(')')
    }

    override fun fromJson(reader: JsonReader): StringValue {
        var value: String? = null
        var processed: String? = null
        var summary: String? = null
        // Bit 1 stands for processed and bit 2 for summary; a bit that is still set means that key
        // was not seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value", "value", reader)
                1 -> {
                    processed = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null. So {"processed": null}
                    // passes null to the constructor, while a missing key lets the default apply.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    summary = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared, meaning both optional keys were seen. For
        // example, {"value": "x", "summary": "y"} leaves mask0 at 0xfffffffb and takes the else
        // branch.
        return if (mask0 == 0xfffffff9.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            StringValue(
                value = value
                    ?: throw Util.missingProperty("value", "value", reader),
                processed = processed,
                summary = summary
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<StringValue> = this.constructorRef
                ?: StringValue::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the parameter order value, processed, summary, then the mask and a
            // null marker. Unseen fields go in as null and are replaced by their defaults.
            localConstructor.newInstance(
                value
                    ?: throw Util.missingProperty("value", "value", reader),
                processed,
                summary,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Keys are written in the fixed order value, processed, summary. How null optional values
     * appear depends on the writer's null settings.
     */
    override fun toJson(writer: JsonWriter, value_: StringValue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("processed")
        nullableStringAdapter.toJson(writer, value_.processed)
        writer.name("summary")
        nullableStringAdapter.toJson(writer, value_.summary)
        writer.endObject()
    }
}
