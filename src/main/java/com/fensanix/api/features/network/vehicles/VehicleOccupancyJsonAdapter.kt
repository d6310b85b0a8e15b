/*
 * Converts VehicleOccupancy to and from a JSON object with a nullable "general" string and a
 * "_links" object handed to the VehicleOccupancyLinks adapter. Keys that are seen are recorded in
 * a bit mask. With both keys present the constructor is called directly. Otherwise a reflected
 * default-argument constructor, cached in constructorRef, fills the gaps, so a missing "_links"
 * yields a new VehicleOccupancyLinks().
 */
package com.fensanix.api.features.network.vehicles

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see VehicleOccupancy
 */
@Suppress("unused")
class VehicleOccupancyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehicleOccupancy>() {
    /**
     * "_links" maps to the Kotlin property links, and its index 1 must stay in step with the
     * branch and with bit 1 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("general", "_links")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "general")

    private val vehicleOccupancyLinksAdapter: JsonAdapter<VehicleOccupancyLinks> =
        moshi.adapter(VehicleOccupancyLinks::class.java, emptySet(), "links")

    @Volatile
    private var constructorRef: Constructor<VehicleOccupancy>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("VehicleOccupancy").append(')')
    }

    override fun fromJson(reader: JsonReader): VehicleOccupancy {
        var general: String? = null
        var links: VehicleOccupancyLinks? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    general = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A missing "_links" falls back to the default, but an explicit null throws
                    // because links is non-null.
                    links = vehicleOccupancyLinksAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("links", "_links", reader)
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
        // Mask 0xfffffffc means both keys were read, so links is non-null here. With only
        // "general" the mask is 0xfffffffe, and bit 1 makes the constructor create
        // VehicleOccupancyLinks() in place of the null passed in.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            VehicleOccupancy(
                general = general,
                links = links!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<VehicleOccupancy> = this.constructorRef
                ?: VehicleOccupancy::class.java.getDeclaredConstructor(
                    String::class.java,
                    VehicleOccupancyLinks::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                general,
                links,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Throws for a null value rather than writing JSON null, and otherwise writes "general" and
     * then "_links".
     */
    override fun toJson(writer: JsonWriter, value_: VehicleOccupancy?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("general")
        nullableStringAdapter.toJson(writer, value_.general)
        writer.name("_links")
        vehicleOccupancyLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
