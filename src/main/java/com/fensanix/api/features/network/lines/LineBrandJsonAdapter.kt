/*
 * Reads and writes a LineBrand as a JSON object with the keys name, display and _links, handing
 * each value to an adapter that Moshi supplies for its type. fromJson reads the object once and
 * collects the three values. It then builds the result with the plain constructor when _links was
 * read, and otherwise with a default-argument constructor that is found by reflection once and
 * cached in constructorRef. name and _links may not hold JSON null, while display may.
 */
package com.fensanix.api.features.network.lines

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for adapting the JSON representation of a [LineBrand] to the Kotlin object version.
 * @param moshi The moshi object used to look up the adapters for the properties
 */
class LineBrandJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LineBrand>() {

    /**
     * selectName returns a key's position in this list, so 0 is name, 1 is display, 2 is _links
     * and -1 is any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "display", "_links")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "display"
    )

    private val lineBrandLinksAdapter: JsonAdapter<LineBrandLinks> = moshi.adapter(
        LineBrandLinks::class.java, emptySet(), "links"
    )

    @Volatile
    private var constructorRef: Constructor<LineBrand>? = null

    /**
     * The capacity 31 is the exact length of GeneratedJsonAdapter(LineBrand): 21 + 9 + 1
     * characters.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("LineBrand").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LineBrand {
        var name: String? = null
        var display: String? = null
        var links: LineBrandLinks? = null

        // Bit mask of the constructor parameters that keep their default value
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    // This only catches a name key holding JSON null; an absent name key is caught
                    // later by missingProperty.
                    name ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    display = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    links = lineBrandLinksAdapter.fromJson(reader)
                    links ?: throw Util.unexpectedNull("links", "_links", reader)
                    // Bit 2 (value 4) stands for the third constructor parameter, links. Clearing
                    // it turns -1 into 0xfffffffb, the value the fast path below checks for.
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
        // If _links never appeared, the mask stays -1, and a set bit tells the Kotlin
        // default-argument constructor to use that parameter's declared default instead of the
        // value passed.
        return if (mask0 == 0xfffffffb.toInt()) {
            @Suppress("UNCHECKED_CAST")
            LineBrand(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                display = display,
                links = links!!
            )
        } else {
            // The constructor takes the three values, the mask and a marker argument passed as
            // null. The first call that reaches this path stores it, and later calls reuse it
            // without reflection.
            val localConstructorRef = constructorRef
                ?: LineBrand::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        LineBrandLinks::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        constructorRef = it
                    }

            localConstructorRef.newInstance(
                name ?: throw Util.missingProperty("name", "name", reader),
                display,
                links,
                mask0,
                null
            )
                .run {
                    this
                }
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: LineBrand?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("display")
        nullableStringAdapter.toJson(writer, value.display)
        writer.name("_links")
        lineBrandLinksAdapter.toJson(writer, value.links)
        writer.endObject()
    }
}
