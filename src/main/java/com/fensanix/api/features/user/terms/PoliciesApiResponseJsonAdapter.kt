/*
 * Reads and writes PoliciesApiResponse as a JSON object whose "_links" member becomes the links
 * map, with each entry decoded by Moshi's Link adapter. fromJson skips any other name and clears
 * bit 0 of mask0 when "_links" is read. It then calls the constructor directly, or, with "_links"
 * absent, calls the reflected defaults constructor cached in constructorRef, which supplies an
 * empty map.
 */
package com.fensanix.api.features.user.terms

import com.fensanix.api.features.common.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see PoliciesApiResponse
 */
@Suppress("unused")
class PoliciesApiResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PoliciesApiResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("_links")

    /**
     * Map<String, Link> is rebuilt with Types.newParameterizedType because generic arguments are
     * erased. The keys are link names such as "self".
     */
    private val mapOfStringLinkAdapter: JsonAdapter<Map<String, Link>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Link::class.java),
            emptySet(), "links")

    @Volatile
    private var constructorRef: Constructor<PoliciesApiResponse>? = null

    /**
     * The capacity is 41 = 21 + 19 + 1 characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PoliciesApiResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): PoliciesApiResponse {
        var links: Map<String, Link>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit "_links": null throws, and the error names both the property
                    // links and the JSON name _links.
                    links = mapOfStringLinkAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("links", "_links", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"_links":{}} gives mask0 = 0xfffffffe and an empty map taken from the JSON,
        // while {} keeps -1 and uses the default empty map.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PoliciesApiResponse(
                links = links!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<PoliciesApiResponse> = this.constructorRef
                ?: PoliciesApiResponse::class.java.getDeclaredConstructor(
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                links,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Always writes "_links", as {} when the map is empty.
     */
    override fun toJson(writer: JsonWriter, value_: PoliciesApiResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_links")
        mapOfStringLinkAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
