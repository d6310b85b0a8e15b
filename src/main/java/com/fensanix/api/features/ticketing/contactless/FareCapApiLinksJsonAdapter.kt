/*
 * Reads and writes FareCapApiLinks as an object with cap-progress and self keys. Only cap-progress
 * is a constructor parameter, so it alone drives the defaults mask. self is read alongside it but
 * assigned to the finished instance after construction. Writing emits cap-progress and then self.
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
 * @see FareCapApiLinks
 */
@Suppress("unused")
class FareCapApiLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FareCapApiLinks>() {
    /**
     * Index 0 is cap-progress and index 1 is self; this order must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cap-progress", "self")

    private val nullableLinkAdapter: JsonAdapter<Link?> =
        moshi.adapter(Link::class.java, emptySet(), "fareCaps")

    private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

    /**
     * Cached synthetic constructor taking fareCaps, the mask and the marker; self has no slot in
     * it.
     */
    @Volatile
    private var constructorRef: Constructor<FareCapApiLinks>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("FareCapApiLinks").append(')')
    }

    override fun fromJson(reader: JsonReader): FareCapApiLinks {
        var fareCaps: Link? = null
        var self: Link? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    fareCaps = nullableLinkAdapter.fromJson(reader)
                    // Clears bit 0 even for an explicit null, so the direct path then passes that
                    // null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // Reading self leaves mask0 untouched because the constructor has no slot for it.
                1 -> self = linkAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("self", "self", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With cap-progress present, mask0 is 0xfffffffe and the constructor is called directly.
        // With it absent, mask0 stays -1 and the reflective call defaults fareCaps to null.
        val result: FareCapApiLinks = if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            FareCapApiLinks(
                fareCaps = fareCaps
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<FareCapApiLinks> = this.constructorRef
                ?: FareCapApiLinks::class.java.getDeclaredConstructor(
                    Link::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                fareCaps,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
        // self is not a constructor parameter; a missing key keeps the instance's own.
        result.self = self ?: result.self
        return result
    }

    override fun toJson(writer: JsonWriter, value_: FareCapApiLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cap-progress")
        nullableLinkAdapter.toJson(writer, value_.fareCaps)
        writer.name("self")
        linkAdapter.toJson(writer, value_.self)
        writer.endObject()
    }
}
