/*
 * Reads and writes TokenisationApiResponseLinks as a JSON object with a self link and an optional
 * request link, both handled by the Link adapter from Moshi. Both constructor parameters have
 * defaults, so fromJson records in a two-bit mask which names appeared. When either is missing, it
 * uses the reflective defaults constructor cached in constructorRef. Other names are skipped, and
 * toJson writes both links back.
 */
package com.fensanix.api.features.ticketing.contactless

import com.fensanix.api.features.common.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see TokenisationApiResponseLinks
 */
@Suppress("unused")
class TokenisationApiResponseLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TokenisationApiResponseLinks>() {
    /**
     * Index 0 is self and index 1 is request, matching both the when branches and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("self", "request")

    private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

    private val nullableLinkAdapter: JsonAdapter<Link?> =
        moshi.adapter(Link::class.java, emptySet(), "request")

    @Volatile
    private var constructorRef: Constructor<TokenisationApiResponseLinks>? = null

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("TokenisationApiResponseLinks").append(')')
    }

    override fun fromJson(reader: JsonReader): TokenisationApiResponseLinks {
        var self_: Link? = null
        var request: Link? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null self is an error, while an absent self falls back to the
                    // default link.
                    self_ = linkAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("self", "self", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    request = nullableLinkAdapter.fromJson(reader)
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
        // 0xfffffffc means bits 0 and 1 were both cleared. Example: an object with only self gives
        // 0xfffffffe, so request takes its null default through the reflective branch; an empty
        // object keeps -1, and both defaults apply.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            TokenisationApiResponseLinks(
                self = self_!!,
                request = request
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<TokenisationApiResponseLinks> = this.constructorRef
                ?: TokenisationApiResponseLinks::class.java.getDeclaredConstructor(
                    Link::class.java,
                    Link::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // self_ can be null here only while bit 0 is still set, and in that case the
            // constructor ignores it.
            localConstructor.newInstance(
                self_,
                request,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TokenisationApiResponseLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("self")
        linkAdapter.toJson(writer, value_.self)
        writer.name("request")
        nullableLinkAdapter.toJson(writer, value_.request)
        writer.endObject()
    }
}
