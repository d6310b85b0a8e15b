/*
 * Converts a WhatsOnUri to and from {"uri": ..., "title": ...}. uri is required. title may be left
 * out, in which case a defaults constructor found by reflection gives it its declared default, but
 * title may not be JSON null. toJson writes both keys.
 */
package com.fensanix.api.features.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see WhatsOnUri
 */
@Suppress("unused")
class WhatsOnUriJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WhatsOnUri>() {
    /**
     * selectName indices are 0 for "uri" and 1 for "title", and the when branches in fromJson rely
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uri", "title")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "uri")

    @Volatile
    private var constructorRef: Constructor<WhatsOnUri>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("WhatsOnUri").append(')')
    }

    override fun fromJson(reader: JsonReader): WhatsOnUri {
        var uri: String? = null
        var title: String? = null
        // All bits start set. Bit 1 stands for title and is cleared when "title" is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uri = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uri", "uri", reader)
                1 -> {
                    // Unlike a missing key, "title": null is an error, because title is a non-null
                    // String.
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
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
        // For example, {"uri": "a"} leaves mask0 at -1 and takes the reflective branch. {"uri":
        // "a", "title": "b"} gives 0xfffffffd, so title!! cannot fail.
        return if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            WhatsOnUri(
                uri = uri
                    ?: throw Util.missingProperty("uri", "uri", reader),
                title = title!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<WhatsOnUri> = this.constructorRef
                ?: WhatsOnUri::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // title is null when it was absent, and bit 1 set in mask0 makes the constructor put
            // the default in its place.
            localConstructor.newInstance(
                uri
                    ?: throw Util.missingProperty("uri", "uri", reader),
                title,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WhatsOnUri?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uri")
        stringAdapter.toJson(writer, value_.uri)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
