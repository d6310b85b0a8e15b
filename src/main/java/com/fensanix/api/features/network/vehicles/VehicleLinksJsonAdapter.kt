/*
 * Reads and writes VehicleLinks as a JSON object with optional "topups" and "notice" links, both
 * handled by one shared nullable Link adapter. fromJson records which keys appeared in an int
 * mask. It builds the object directly when both keys appeared. Otherwise it goes through a cached,
 * reflected default-argument constructor, so a missing link takes its default of null.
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
 * @see VehicleLinks
 */
@Suppress("unused")
class VehicleLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehicleLinks>() {
    private val options: JsonReader.Options = JsonReader.Options.of("topups", "notice")

    /**
     * Shared by both keys, and an explicit JSON null is accepted for either.
     */
    private val nullableLinkAdapter: JsonAdapter<Link?> =
        moshi.adapter(Link::class.java, emptySet(), "topups")

    @Volatile
    private var constructorRef: Constructor<VehicleLinks>? = null

    /**
     * 34 is the exact length: 21 for "GeneratedJsonAdapter(", 12 for "VehicleLinks" and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("VehicleLinks").append(')')
    }

    override fun fromJson(reader: JsonReader): VehicleLinks {
        var topups: Link? = null
        var notice: Link? = null
        // Bit 0 stands for "topups" and bit 1 for "notice", and each is cleared when its key is
        // read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    topups = nullableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    notice = nullableLinkAdapter.fromJson(reader)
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
        // Both keys present leaves -1 with the low two bits cleared, which is 0xfffffffc. An
        // object with only "notice" leaves 0xfffffffe, and the set bit 0 makes the reflected
        // constructor give topups its default.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            VehicleLinks(
                topups = topups,
                notice = notice
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<VehicleLinks> = this.constructorRef
                ?: VehicleLinks::class.java.getDeclaredConstructor(
                    Link::class.java,
                    Link::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                topups,
                notice,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Throws on a null value, and otherwise writes both keys in a fixed order.
     */
    override fun toJson(writer: JsonWriter, value_: VehicleLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topups")
        nullableLinkAdapter.toJson(writer, value_.topups)
        writer.name("notice")
        nullableLinkAdapter.toJson(writer, value_.notice)
        writer.endObject()
    }
}
