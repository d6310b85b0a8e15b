/*
 * Maps the "_embedded" and "_links" keys of a journey body onto Journey, passing each part to the
 * JourneyEmbeds or JourneyLinks adapter taken from the Moshi instance. fromJson gathers the values
 * and records which keys were present in a mask. It then chooses between the plain constructor and
 * a cached reflective one that fills in defaults. toJson writes both keys in the same order.
 */
package com.fensanix.api.features.network.linejourney

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see Journey
 */
@Suppress("unused")
class JourneyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Journey>() {
    private val options: JsonReader.Options = JsonReader.Options.of("_embedded", "_links")

    private val nullableJourneyEmbedsAdapter: JsonAdapter<JourneyEmbeds?> =
        moshi.adapter(JourneyEmbeds::class.java, emptySet(), "embeds")

    private val nullableJourneyLinksAdapter: JsonAdapter<JourneyLinks?> =
        moshi.adapter(JourneyLinks::class.java, emptySet(), "links")

    @Volatile
    private var constructorRef: Constructor<Journey>? = null

    /**
     * 29 is 21 for the prefix, 7 for "Journey" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Journey").append(')')
    }

    override fun fromJson(reader: JsonReader): Journey {
        var embeds: JourneyEmbeds? = null
        var links: JourneyLinks? = null
        // Bit 0 tracks "_embedded" and bit 1 tracks "_links", and both start set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is accepted here and still clears the bit. Since the
                    // default is also null, "_embedded": null and a missing key end the same way.
                    embeds = nullableJourneyEmbedsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    links = nullableJourneyLinksAdapter.fromJson(reader)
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
        // 0xfffffffc means both bits were cleared. Both Journey parameters default to null, so on
        // either path a missing key ends up null.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Journey(
                embeds = embeds,
                links = links
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Journey> = this.constructorRef
                ?: Journey::class.java.getDeclaredConstructor(
                    JourneyEmbeds::class.java,
                    JourneyLinks::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // For example, a body holding only "_links" leaves the mask at 0xfffffffd, so embeds
            // takes its null default.
            localConstructor.newInstance(
                embeds,
                links,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null Journey throws instead of being written as JSON null. Nested nulls follow the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Journey?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_embedded")
        nullableJourneyEmbedsAdapter.toJson(writer, value_.embeds)
        writer.name("_links")
        nullableJourneyLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
