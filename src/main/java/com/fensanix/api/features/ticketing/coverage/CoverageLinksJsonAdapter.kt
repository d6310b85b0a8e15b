/*
 * Reads and writes CoverageLinks JSON, where "self" must be a non-null link and "area" may be null
 * or absent. fromJson tracks which of the two defaulted parameters were present in a two-bit mask.
 * It then chooses between the plain constructor and the cached defaults constructor. toJson always
 * writes both keys.
 */
package com.fensanix.api.features.ticketing.coverage

import com.fensanix.api.features.common.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see CoverageLinks
 */
@Suppress("unused")
class CoverageLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoverageLinks>() {
    private val options: JsonReader.Options = JsonReader.Options.of("self", "area")

    /**
     * The nullable adapter below resolves the same Link type, but it returns null for a JSON null
     * where this one yields null and triggers the throw.
     */
    private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

    private val nullableLinkAdapter: JsonAdapter<Link?> =
        moshi.adapter(Link::class.java, emptySet(), "area")

    @Volatile
    private var constructorRef: Constructor<CoverageLinks>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CoverageLinks").append(')')
    }

    override fun fromJson(reader: JsonReader): CoverageLinks {
        var self_: Link? = null
        var area: Link? = null
        // Bit 0 marks self as read and bit 1 marks area; a bit left set means the parameter uses
        // its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    self_ = linkAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("self", "self", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // An explicit null clears bit 1 and passes null on, which matches area's
                    // declared default of null.
                    area = nullableLinkAdapter.fromJson(reader)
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
        // With both keys present, the mask is 0xfffffffc. Example: a body with only "self" gives
        // 0xfffffffd, so the reflective call leaves area at its default of null. A body without
        // "self" keeps bit 0 set, so self gets its default link instead of raising an error.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            CoverageLinks(
                self = self_!!,
                area = area
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<CoverageLinks> = this.constructorRef
                ?: CoverageLinks::class.java.getDeclaredConstructor(
                    Link::class.java,
                    Link::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                self_,
                area,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CoverageLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("self")
        linkAdapter.toJson(writer, value_.self)
        writer.name("area")
        // area is written even when it is null, through the nullable adapter.
        nullableLinkAdapter.toJson(writer, value_.area)
        writer.endObject()
    }
}
