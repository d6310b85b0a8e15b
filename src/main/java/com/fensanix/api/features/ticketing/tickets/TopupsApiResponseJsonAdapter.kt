/*
 * Reads and writes TopupsApiResponse, one level of the shop with its title, operator, embedded
 * content and links, using a Moshi adapter for each nested part. All four constructor parameters
 * are nullable with defaults, so fromJson accepts any subset of the keys. It records which keys
 * were present in a bit mask and calls the plain constructor only when all four were seen. toJson
 * writes the four keys back under their JSON names.
 */
package com.fensanix.api.features.ticketing.tickets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see TopupsApiResponse
 */
@Suppress("unused")
class TopupsApiResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopupsApiResponse>() {
    /**
     * Positions here are the branch numbers in fromJson; the JSON names _embedded and _links map
     * to embeds and links.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "operator",
        "_embedded",
        "_links"
    )

    /**
     * Shared by title and operator.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Built once per adapter and reused on every call; it parses the whole embedded object.
     */
    private val nullableTopupsApiEmbedsAdapter: JsonAdapter<TopupsApiEmbeds?> =
        moshi.adapter(TopupsApiEmbeds::class.java, emptySet(), "embeds")

    private val nullableTopupsApiLinksAdapter: JsonAdapter<TopupsApiLinks?> =
        moshi.adapter(TopupsApiLinks::class.java, emptySet(), "links")

    @Volatile
    private var constructorRef: Constructor<TopupsApiResponse>? = null

    /**
     * 39 is 21 prefix characters, plus 17 for the class name, plus the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TopupsApiResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): TopupsApiResponse {
        var title: String? = null
        var operator: String? = null
        var embeds: TopupsApiEmbeds? = null
        var links: TopupsApiLinks? = null
        // Bits 0 to 3 stand for title, operator, embeds and links. A key clears its bit even when
        // its value is null, so an explicit null is passed on instead of the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    operator = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    embeds = nullableTopupsApiEmbedsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    links = nullableTopupsApiLinksAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means all four bits were cleared. A response with only _links gives
        // 0xfffffff7 and goes through the synthetic constructor, which uses the declared null
        // defaults for the other three.
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            TopupsApiResponse(
                title = title,
                operator = operator,
                embeds = embeds,
                links = links
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<TopupsApiResponse> = this.constructorRef
                ?: TopupsApiResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    TopupsApiEmbeds::class.java,
                    TopupsApiLinks::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                title,
                operator,
                embeds,
                links,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Null properties are still named here; a writer that does not serialize nulls leaves them out
     * of the output.
     */
    override fun toJson(writer: JsonWriter, value_: TopupsApiResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("operator")
        nullableStringAdapter.toJson(writer, value_.operator)
        writer.name("_embedded")
        nullableTopupsApiEmbedsAdapter.toJson(writer, value_.embeds)
        writer.name("_links")
        nullableTopupsApiLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
