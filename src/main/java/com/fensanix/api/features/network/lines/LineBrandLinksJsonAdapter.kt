/*
 * Reads and writes a LineBrandLinks as a JSON object with the keys logo and self. fromJson builds
 * the object from logo alone. It uses the plain constructor when logo appeared and a cached
 * default-argument constructor otherwise. It then assigns self, which is not a constructor
 * parameter, onto the new object. toJson always writes both keys.
 */
package com.fensanix.api.features.network.lines

import com.fensanix.api.features.common.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for adapting the JSON representation of a [LineBrandLinks] to the Kotlin object version.
 * @param moshi The moshi object used to look up the adapters for the properties
 */
class LineBrandLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LineBrandLinks>() {

    private val options: JsonReader.Options = JsonReader.Options.of("logo", "self")

    private val nullableLinkAdapter: JsonAdapter<Link?> = moshi.adapter(
        Link::class.java, emptySet(), "logo"
    )

    private val linkAdapter: JsonAdapter<Link> = moshi.adapter(
        Link::class.java, emptySet(), "self"
    )

    @Volatile
    private var constructorRef: Constructor<LineBrandLinks>? = null

    /**
     * 36 is the exact length of GeneratedJsonAdapter(LineBrandLinks): 21 + 14 + 1 characters.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("LineBrandLinks").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LineBrandLinks {
        var logo: Link? = null
        var self: Link? = null

        // Bit mask of the constructor parameters that keep their default value
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    logo = nullableLinkAdapter.fromJson(reader)
                    // Bit 0 stands for logo. Clearing it records that the key appeared, even with
                    // a JSON null value, so -1 becomes 0xfffffffe.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    self = linkAdapter.fromJson(reader)
                    // self may be absent, but a self key holding JSON null is rejected.
                    self ?: throw Util.unexpectedNull("self", "self", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // With logo absent the mask stays -1, and the default-argument constructor applies logo's
        // declared default of null.
        val links = if (mask0 == 0xfffffffe.toInt()) {
            LineBrandLinks(
                logo = logo
            )
        } else {
            val localConstructorRef = constructorRef
                ?: LineBrandLinks::class.java
                    .getDeclaredConstructor(
                        Link::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        constructorRef = it
                    }

            localConstructorRef.newInstance(
                logo,
                mask0,
                null
            )
        }
        // "self" is not a constructor parameter, so it is set afterwards
        links.self = self ?: links.self
        return links
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: LineBrandLinks?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("logo")
        nullableLinkAdapter.toJson(writer, value.logo)
        writer.name("self")
        linkAdapter.toJson(writer, value.self)
        writer.endObject()
    }
}
