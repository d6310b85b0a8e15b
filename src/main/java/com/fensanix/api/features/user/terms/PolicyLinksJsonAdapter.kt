/*
 * Converts JSON objects to PolicyLinks and back with Moshi. fromJson reads the "self" and
 * "current" keys and skips any other key. A two-bit mask records which keys appeared and decides
 * between the plain constructor and a cached reflective one that applies defaults. toJson writes
 * both keys.
 */
package com.fensanix.api.features.user.terms

import com.fensanix.api.features.common.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PolicyLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PolicyLinks>() {

    private val options: JsonReader.Options = JsonReader.Options.of("self", "current")

    private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

    private val nullableLinkAdapter: JsonAdapter<Link?> = moshi.adapter(Link::class.java,
            emptySet(), "current")

    @Volatile
    private var constructorRef: Constructor<PolicyLinks>? = null

    /**
     * 33 is the 21-character prefix, plus the 11-character name, plus 1 bracket.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PolicyLinks").append(')')
    }

    override fun fromJson(reader: JsonReader): PolicyLinks {
        // Bit 0 is self and bit 1 is current; a bit is cleared when its key is read.
        var mask0 = -1

        reader.beginObject()
        var self: Link? = null
        var current: Link? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    self = linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("self",
                            "self", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // Unlike self, a JSON null here is accepted and kept as null.
                    current = nullableLinkAdapter.fromJson(reader)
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
        // Both keys present gives 0xfffffffc. If only "current" appears, the mask is 0xfffffffe,
        // so the reflective constructor runs and self takes its declared default.
        return if (mask0 == 0xfffffffc.toInt()) {
            PolicyLinks(
                    self = self!!,
                    current = current
            )
        } else {
            // The constructor found here is stored in constructorRef, so later calls with missing
            // keys skip the reflection.
            val localConstructor = this.constructorRef
                ?: PolicyLinks::class.java.getDeclaredConstructor(Link::class.java, Link::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                    self,
                    current,
                    mask0,
                    /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PolicyLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("self")
        linkAdapter.toJson(writer, value_.self)
        writer.name("current")
        nullableLinkAdapter.toJson(writer, value_.current)
        writer.endObject()
    }
}
