/*
 * Reads and writes a bike share scheme response, mapping "colors" to colours, "_embedded" to
 * embeds and "_links" to links, each through its own Moshi adapter. fromJson clears one mask bit
 * for each key it sees. When all three keys arrived it calls the constructor directly. Otherwise
 * it passes the mask to a reflectively found defaults constructor, cached after first use, which
 * fills in Colours() or null for the absent parts. toJson writes the three keys in the same order.
 */
package com.fensanix.api.features.network.vehicles

import com.fensanix.api.features.common.Colours
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see BikeShareApiResponse
 */
@Suppress("unused")
class BikeShareApiResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BikeShareApiResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("colors", "_embedded", "_links")

    /**
     * A non-null adapter: "colors": null is rejected, while a missing "colors" falls back to a new
     * Colours().
     */
    private val coloursAdapter: JsonAdapter<Colours> =
        moshi.adapter(Colours::class.java, emptySet(), "colours")

    /**
     * Nullable, so a scheme sent either with "_embedded": null or without that key ends up with
     * null embeds, and readers of embeds must handle both.
     */
    private val nullableBikeShareApiEmbedsAdapter: JsonAdapter<BikeShareApiEmbeds?> =
        moshi.adapter(BikeShareApiEmbeds::class.java, emptySet(), "embeds")

    private val nullableBikeShareApiLinksAdapter: JsonAdapter<BikeShareApiLinks?> =
        moshi.adapter(BikeShareApiLinks::class.java, emptySet(), "links")

    /**
     * Cached after the first reflective lookup; volatile so other threads see it, and a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BikeShareApiResponse>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("BikeShareApiResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): BikeShareApiResponse {
        var colours: Colours? = null
        var embeds: BikeShareApiEmbeds? = null
        var links: BikeShareApiLinks? = null
        // Bits 0, 1 and 2 stand for colours, embeds and links, in constructor order.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    colours = coloursAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("colours", "colors", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    embeds = nullableBikeShareApiEmbedsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    links = nullableBikeShareApiLinksAdapter.fromJson(reader)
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
        // All three keys present gives 0xfffffff8. Example: a body lacking "_embedded" leaves
        // 0xfffffffa, so bit 1 stays set and the reflective path gives embeds its null default.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            BikeShareApiResponse(
                colours = colours!!,
                embeds = embeds,
                links = links
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<BikeShareApiResponse> = this.constructorRef
                ?: BikeShareApiResponse::class.java.getDeclaredConstructor(
                    Colours::class.java,
                    BikeShareApiEmbeds::class.java,
                    BikeShareApiLinks::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                colours,
                embeds,
                links,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes colours under the wire name "colors", matching the options table, so a written object
     * reads back into the same fields.
     */
    override fun toJson(writer: JsonWriter, value_: BikeShareApiResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("colors")
        coloursAdapter.toJson(writer, value_.colours)
        writer.name("_embedded")
        nullableBikeShareApiEmbedsAdapter.toJson(writer, value_.embeds)
        writer.name("_links")
        nullableBikeShareApiLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
