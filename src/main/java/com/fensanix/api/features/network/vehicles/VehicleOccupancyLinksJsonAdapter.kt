/*
 * Converts VehicleOccupancyLinks to and from a JSON object with a single optional "report" link,
 * read and written by the Link adapter from Moshi. When "report" appears, even as null, the
 * constructor is called directly. When it is missing, the reflected default-argument constructor
 * is used with bit 0 set, so report takes its default of null. The reflected constructor is cached
 * in constructorRef after the first lookup.
 */
package com.fensanix.api.features.network.vehicles

import com.fensanix.api.features.common.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see VehicleOccupancyLinks
 */
@Suppress("unused")
class VehicleOccupancyLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehicleOccupancyLinks>() {
    private val options: JsonReader.Options = JsonReader.Options.of("report")

    private val nullableLinkAdapter: JsonAdapter<Link?> =
        moshi.adapter(Link::class.java, emptySet(), "report")

    @Volatile
    private var constructorRef: Constructor<VehicleOccupancyLinks>? = null

    /**
     * 43 is the exact length: 21 for "GeneratedJsonAdapter(", 21 for "VehicleOccupancyLinks" and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("VehicleOccupancyLinks").append(')')
    }

    override fun fromJson(reader: JsonReader): VehicleOccupancyLinks {
        var report: Link? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    report = nullableLinkAdapter.fromJson(reader)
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
        // With a single property the only full mask is 0xfffffffe. An empty object, or one holding
        // only unknown keys, leaves -1 and takes the reflective branch.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            VehicleOccupancyLinks(
                report = report
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<VehicleOccupancyLinks> = this.constructorRef
                ?: VehicleOccupancyLinks::class.java.getDeclaredConstructor(
                    Link::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                report,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Throws on null input rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: VehicleOccupancyLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("report")
        nullableLinkAdapter.toJson(writer, value_.report)
        writer.endObject()
    }
}
