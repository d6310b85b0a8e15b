/*
 * Reads and writes BikeShareSchemeApiLinks as JSON with Moshi. fromJson reads the object's keys
 * once, in any order: "schemes" goes to a List<Link> adapter and "self" to a Link adapter, and
 * unknown keys are skipped. A bitmask records which defaulted constructor parameters arrived,
 * which decides between the plain constructor and the Kotlin defaults constructor. "self" is
 * applied last, as a property. toJson writes "schemes" and then "self".
 */
package com.fensanix.api.features.network.vehicles

import com.fensanix.api.features.common.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see BikeShareSchemeApiLinks
 */
@Suppress("unused")
class BikeShareSchemeApiLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BikeShareSchemeApiLinks>() {
    /**
     * selectName returns the index of the matched name in this list, or -1 for an unknown name, so
     * this order must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("schemes", "self")

    private val listOfLinkAdapter: JsonAdapter<List<Link>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Link::class.java),
            emptySet(), "schemes")

    /**
     * Handles the inherited self link; the last argument only names the property in Moshi's error
     * messages.
     */
    private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

    @Volatile
    private var constructorRef: Constructor<BikeShareSchemeApiLinks>? = null

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("BikeShareSchemeApiLinks").append(')')
    }

    override fun fromJson(reader: JsonReader): BikeShareSchemeApiLinks {
        var schemes: List<Link>? = null
        var self: Link? = null
        // A set bit means a defaulted parameter was not seen; starting at -1 leaves every default
        // in force until a key clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    schemes = listOfLinkAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("schemes", "schemes", reader)
                    // Clears bit 0, the schemes parameter, turning -1 into 0xfffffffe.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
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
        // With "schemes" present the mask is 0xfffffffe and the plain constructor runs; when it is
        // absent the mask stays -1, and bit 0 makes the defaults constructor use the default list.
        val result: BikeShareSchemeApiLinks = if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            BikeShareSchemeApiLinks(
                schemes = schemes!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<BikeShareSchemeApiLinks> = this.constructorRef
                ?: BikeShareSchemeApiLinks::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                schemes,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
        // self is not a constructor parameter; a missing key keeps the instance's own.
        result.self = self ?: result.self
        return result
    }

    override fun toJson(writer: JsonWriter, value_: BikeShareSchemeApiLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("schemes")
        listOfLinkAdapter.toJson(writer, value_.schemes)
        writer.name("self")
        linkAdapter.toJson(writer, value_.self)
        writer.endObject()
    }
}
