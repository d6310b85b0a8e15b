/*
 * Reads and writes TermsVersion as a JSON object of "version", "text" and "_links", the last
 * decoded by Moshi's adapter for Links. fromJson requires "version" and throws through
 * Util.missingProperty when it is absent. It clears a mask0 bit for text and for _links; with both
 * present it calls the constructor directly, and otherwise it calls the reflected defaults
 * constructor cached in constructorRef, which fills in an empty text or a new Links(). An explicit
 * null for any of the three names throws.
 */
package com.fensanix.api.features.user.terms

import com.fensanix.api.Links
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see TermsVersion
 */
@Suppress("unused")
class TermsVersionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TermsVersion>() {
    private val options: JsonReader.Options = JsonReader.Options.of("version", "text", "_links")

    /**
     * This adapter reads both version and text, although its label names only version.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "version")

    private val linksAdapter: JsonAdapter<Links> =
        moshi.adapter(Links::class.java, emptySet(), "links")

    @Volatile
    private var constructorRef: Constructor<TermsVersion>? = null

    /**
     * The capacity is 34 = 21 + 12 + 1 characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("TermsVersion").append(')')
    }

    override fun fromJson(reader: JsonReader): TermsVersion {
        var version: String? = null
        var text: String? = null
        var links: Links? = null
        // Bit 1 is text and bit 2 is links. Bit 0 is version, which has no default, so it stays
        // set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated name overwrites the earlier value.
                0 -> version = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("version", "version", reader)
                1 -> {
                    text = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("text", "text", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    links = linksAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("links", "_links", reader)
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
        // Example: reading both text and _links gives -1 & 0xfffffffd & 0xfffffffb = 0xfffffff9.
        // {"version":"3"} alone keeps -1, so text becomes "" and links a new Links().
        return if (mask0 == 0xfffffff9.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            TermsVersion(
                version = version
                    ?: throw Util.missingProperty("version", "version", reader),
                text = text!!,
                links = links!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<TermsVersion> = this.constructorRef
                ?: TermsVersion::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Links::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Runs the same version check as the direct branch, so both branches fail the same way
            // when it is missing.
            localConstructor.newInstance(
                version
                    ?: throw Util.missingProperty("version", "version", reader),
                text,
                links,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Always writes all three names, including an empty text.
     */
    override fun toJson(writer: JsonWriter, value_: TermsVersion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("_links")
        linksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
