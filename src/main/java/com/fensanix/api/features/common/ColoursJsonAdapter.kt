/*
 * Converts Colours to and from a JSON object with the optional string keys background and
 * foreground. fromJson clears one bit of mask0 for each key it meets. When both keys were present
 * it calls the constructor directly. Otherwise it passes the mask to the cached defaults
 * constructor, so each missing colour takes its declared default of null. toJson writes both keys
 * every time, null values included.
 */
package com.fensanix.api.features.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see Colours
 */
@Suppress("unused")
class ColoursJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Colours>() {
    private val options: JsonReader.Options = JsonReader.Options.of("background", "foreground")

    /**
     * One nullable string adapter serves both keys, since they share a type and have no
     * qualifiers.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "background")

    @Volatile
    private var constructorRef: Constructor<Colours>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Colours").append(')')
    }

    override fun fromJson(reader: JsonReader): Colours {
        var background: String? = null
        var foreground: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    background = nullableStringAdapter.fromJson(reader)
                    // Bit 0 belongs to background; clearing it means the key appeared, even with a
                    // null value.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    foreground = nullableStringAdapter.fromJson(reader)
                    // Bit 1 belongs to foreground.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has bits 0 and 1 cleared. Example: {"background":"#4C4C47"} leaves
        // 0xfffffffe, so the reflective path runs and the still-set bit 1 gives foreground its
        // default.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Colours(
                background = background,
                foreground = foreground
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Colours> = this.constructorRef
                ?: Colours::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The argument order must match the parameter types looked up above: the two strings,
            // the mask, then the marker.
            localConstructor.newInstance(
                background,
                foreground,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Colours?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("background")
        nullableStringAdapter.toJson(writer, value_.background)
        writer.name("foreground")
        nullableStringAdapter.toJson(writer, value_.foreground)
        writer.endObject()
    }
}
