/*
 * Converts LinesApiLinks to and from JSON with Moshi and handles three keys: "future" and "past"
 * as nullable dated links, and "self" as a plain link. A bit mask tracks the constructor
 * parameters future and past. self is not a constructor parameter, so it is assigned after the
 * object is built. The reflective default-argument constructor is looked up lazily and cached in
 * constructorRef.
 */
package com.fensanix.api.features.network.lines

import com.fensanix.api.features.common.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LinesApiLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LinesApiLinks>() {
    private val options: JsonReader.Options = JsonReader.Options.of("future", "past", "self")

    private val nullableLinesDateLinkAdapter: JsonAdapter<LinesDateLink?> =
        moshi.adapter<LinesDateLink?>(LinesDateLink::class.java, emptySet(), "future")

    private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

    /**
     * Cached after the first lookup, so later reads with missing keys skip the repeated
     * reflection.
     */
    @Volatile
    private var constructorRef: Constructor<LinesApiLinks>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LinesApiLinks)"

    override fun fromJson(reader: JsonReader): LinesApiLinks? {
        var future: LinesDateLink? = null
        var past: LinesDateLink? = null
        var self: Link? = null
        // Bit 0 stands for future and bit 1 for past. Reading a key clears its bit even when the
        // value is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    future = nullableLinesDateLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    past = nullableLinesDateLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                // A JSON null for self throws, so self stays null only when the key is absent.
                2 -> self = linkAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("self", "self", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -4, which is 0xfffffffc, means both keys were read. If only future is present
        // the mask is -2, so the reflective path runs and past gets its default.
        return if (mask0 ==
            0xfffffffc.toInt()
        ) {
            // All parameters except the optional ones are present.
            LinesApiLinks(
                future,
                past
            )
        } else {
            // We have absent parameters, construct using the default constructor.
            val localConstructor: Constructor<LinesApiLinks> = this.constructorRef ?:
            LinesApiLinks::class.java.getDeclaredConstructor(LinesDateLink::class.java,
                LinesDateLink::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                future,
                past,
                mask0,
                null)
        }.apply {
            // Use the non-null value from JSON if present, otherwise fall back to the default value.
            this.self = self ?: this.self
        }
    }

    override fun toJson(writer: JsonWriter, value_: LinesApiLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("future")
        nullableLinesDateLinkAdapter.toJson(writer, value_.future)
        writer.name("past")
        nullableLinesDateLinkAdapter.toJson(writer, value_.past)
        writer.name("self")
        linkAdapter.toJson(writer, value_.self)
        writer.endObject()
    }
}
