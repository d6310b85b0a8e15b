/*
 * Converts the links object of a journey. "transmodel:line" and "shapes" are read as constructor
 * arguments, while "self" is a property set after construction. fromJson tracks only the two
 * constructor keys in its mask to pick either the plain constructor or the cached reflective one,
 * and then overlays the self link. toJson writes all three keys, with self last.
 */
package com.fensanix.api.features.network.linejourney

import com.fensanix.api.features.common.Link
import com.fensanix.api.features.network.lines.Line
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see JourneyLinks
 */
@Suppress("unused")
class JourneyLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JourneyLinks>() {
    /**
     * Index 2, "self", has no mask bit because it is never passed to the constructor.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "transmodel:line",
        "shapes",
        "self"
    )

    private val nullableLineAdapter: JsonAdapter<Line?> =
        moshi.adapter(Line::class.java, emptySet(), "line")

    private val nullableLinkAdapter: JsonAdapter<Link?> =
        moshi.adapter(Link::class.java, emptySet(), "lineShape")

    /**
     * This adapter is non-null, so a JSON null under "self" throws rather than clearing the link.
     */
    private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

    @Volatile
    private var constructorRef: Constructor<JourneyLinks>? = null

    /**
     * 34 is 21 for the prefix, 12 for "JourneyLinks" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("JourneyLinks").append(')')
    }

    override fun fromJson(reader: JsonReader): JourneyLinks {
        var line: Line? = null
        var lineShape: Link? = null
        var self: Link? = null
        // Bit 0 tracks "transmodel:line" and bit 1 tracks "shapes".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    line = nullableLineAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    lineShape = nullableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                // The value is held in a local only and is applied once the object exists.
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
        // 0xfffffffc is reached when both constructor keys were present, whatever happened to
        // "self".
        val result: JourneyLinks = if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            JourneyLinks(
                line = line,
                lineShape = lineShape
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<JourneyLinks> = this.constructorRef
                ?: JourneyLinks::class.java.getDeclaredConstructor(
                    Line::class.java,
                    Link::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // For example, a body containing only "self" keeps the mask at -1, so line and
            // lineShape take their null defaults.
            localConstructor.newInstance(
                line,
                lineShape,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
        // self is not a constructor parameter; a missing key keeps the instance's own.
        result.self = self ?: result.self
        return result
    }

    override fun toJson(writer: JsonWriter, value_: JourneyLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transmodel:line")
        nullableLineAdapter.toJson(writer, value_.line)
        writer.name("shapes")
        nullableLinkAdapter.toJson(writer, value_.lineShape)
        writer.name("self")
        // self is declared on the Links base class and is always written through the non-null
        // adapter.
        linkAdapter.toJson(writer, value_.self)
        writer.endObject()
    }
}
