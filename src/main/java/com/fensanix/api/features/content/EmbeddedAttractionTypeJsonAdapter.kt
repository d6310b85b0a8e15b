/*
 * Converts an EmbeddedAttractionType to and from {"name": ..., "icon": [...]}, where "name" fills
 * value and "icon" fills the icons list. fromJson records in a bitmask whether "icon" was seen. If
 * it was, the plain constructor is called; otherwise a defaults constructor found by reflection
 * lets icons take its declared default. toJson writes both keys.
 */
package com.fensanix.api.features.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see EmbeddedAttractionType
 */
@Suppress("unused")
class EmbeddedAttractionTypeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmbeddedAttractionType>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "icon")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "value")

    /**
     * The type is parameterized so that each array element is read by moshi's
     * InflatedAttractionIcon adapter.
     */
    private val listOfInflatedAttractionIconAdapter: JsonAdapter<List<InflatedAttractionIcon>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, InflatedAttractionIcon::class.java),
            emptySet(), "icons")

    @Volatile
    private var constructorRef: Constructor<EmbeddedAttractionType>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("EmbeddedAttractionType").append(')')
    }

    override fun fromJson(reader: JsonReader): EmbeddedAttractionType {
        var value: String? = null
        var icons: List<InflatedAttractionIcon>? = null
        // All bits start set. Bit 1 stands for icons and is cleared once "icon" has been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value", "name", reader)
                1 -> {
                    icons = listOfInflatedAttractionIconAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("icons", "icon", reader)
                    // 0xfffffffd clears only bit 1. An "icon": null throws above instead, so an
                    // icons value that was read is never null.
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
        // For example, {"name": "Park"} leaves mask0 at -1, so the else branch runs. With "icon"
        // also present, mask0 is 0xfffffffd and icons!! holds.
        return if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            EmbeddedAttractionType(
                value = value
                    ?: throw Util.missingProperty("value", "name", reader),
                icons = icons!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<EmbeddedAttractionType> = this.constructorRef
                ?: EmbeddedAttractionType::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // icons is null here when "icon" was missing, and bit 1 still set in mask0 makes the
            // constructor use the default list in its place. A missing "name" still throws.
            localConstructor.newInstance(
                value
                    ?: throw Util.missingProperty("value", "name", reader),
                icons,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: EmbeddedAttractionType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.value)
        writer.name("icon")
        listOfInflatedAttractionIconAdapter.toJson(writer, value_.icons)
        writer.endObject()
    }
}
