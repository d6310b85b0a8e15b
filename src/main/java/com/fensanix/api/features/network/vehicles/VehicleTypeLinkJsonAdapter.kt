/*
 * Converts VehicleTypeLink to and from a JSON object with four string keys, an optional
 * "propulsion" string and an integer "available". fromJson reads keys in any order and clears one
 * mask bit per key. It builds the object directly when all six keys appeared. Otherwise the
 * reflected default-argument constructor, cached in constructorRef, fills missing strings with "",
 * propulsion with null and available with 0. JSON null is rejected for every key except
 * "propulsion".
 */
package com.fensanix.api.features.network.vehicles

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see VehicleTypeLink
 */
@Suppress("unused")
class VehicleTypeLinkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehicleTypeLink>() {
    /**
     * These positions are the when indices below and the bit numbers in mask0, running from href
     * at bit 0 to available at bit 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "href",
        "name",
        "plural",
        "formFactor",
        "propulsion",
        "available"
    )

    /**
     * This single non-null String adapter serves href, name, plural and formFactor.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "href")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "propulsion")

    /**
     * A JSON null for "available" throws, while a missing key leaves the default of 0.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "available")

    @Volatile
    private var constructorRef: Constructor<VehicleTypeLink>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("VehicleTypeLink").append(')')
    }

    override fun fromJson(reader: JsonReader): VehicleTypeLink {
        var href: String? = null
        var name: String? = null
        var plural: String? = null
        var formFactor: String? = null
        var propulsion: String? = null
        // Starts at 0 rather than null because the reflective call passes it to a primitive int
        // parameter, which cannot take null. When "available" is missing, bit 5 stays set and the
        // constructor applies the declared default, which is also 0.
        var available: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    href = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("href", "href", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    plural = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("plural", "plural", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    formFactor = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("formFactor", "formFactor", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    propulsion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    available = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("available", "available", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with the low six bits cleared. For example, an object with only "href"
        // and "name" leaves 0xfffffffc, so plural and formFactor become "", propulsion becomes
        // null and available becomes 0.
        return if (mask0 == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            VehicleTypeLink(
                href = href!!,
                name = name!!,
                plural = plural!!,
                formFactor = formFactor!!,
                propulsion = propulsion,
                available = available!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<VehicleTypeLink> = this.constructorRef
                ?: VehicleTypeLink::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments follow the looked-up parameter list: five strings, then available as
            // the first int, mask0 as the second int, and null for the marker.
            localConstructor.newInstance(
                href,
                name,
                plural,
                formFactor,
                propulsion,
                available,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Throws on a null value instead of writing JSON null, and otherwise writes all six keys in a
     * fixed order.
     */
    override fun toJson(writer: JsonWriter, value_: VehicleTypeLink?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("href")
        stringAdapter.toJson(writer, value_.href)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("plural")
        stringAdapter.toJson(writer, value_.plural)
        writer.name("formFactor")
        stringAdapter.toJson(writer, value_.formFactor)
        writer.name("propulsion")
        nullableStringAdapter.toJson(writer, value_.propulsion)
        writer.name("available")
        intAdapter.toJson(writer, value_.available)
        writer.endObject()
    }
}
