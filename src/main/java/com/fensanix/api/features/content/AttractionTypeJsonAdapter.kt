/*
 * Converts AttractionType to and from a JSON object whose name key fills the property value and
 * whose icon key fills icon. name is required, while icon defaults to the empty string, and only
 * icon has a bit in mask0. A JSON null for either key throws. When icon was read, the constructor
 * is called directly; otherwise the cached defaults constructor runs with the mask. toJson writes
 * both keys.
 */
package com.fensanix.api.features.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see AttractionType
 */
@Suppress("unused")
class AttractionTypeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AttractionType>() {
    /**
     * The JSON key is name, but the Kotlin property is value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "icon")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<AttractionType>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("AttractionType").append(')')
    }

    override fun fromJson(reader: JsonReader): AttractionType {
        var value: String? = null
        var icon: String? = null
        // Only bit 1, for icon, is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // value clears no bit, since it is required; its absence is caught after
                // endObject.
                0 -> value = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value", "name", reader)
                1 -> {
                    icon = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("icon", "icon", reader)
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
        // 0xfffffffd clears only bit 1, leaving bit 0 set for value. Example: {"name":"Museum"}
        // leaves -1, takes the reflective path, and icon becomes the empty-string default.
        return if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            AttractionType(
                value = value
                    ?: throw Util.missingProperty("value", "name", reader),
                icon = icon!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<AttractionType> = this.constructorRef
                ?: AttractionType::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // value is checked before this call too, so a missing name fails the same way on both
            // paths.
            localConstructor.newInstance(
                value
                    ?: throw Util.missingProperty("value", "name", reader),
                icon,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Both keys are written even when icon holds the empty default.
     */
    override fun toJson(writer: JsonWriter, value_: AttractionType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.value)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.endObject()
    }
}
