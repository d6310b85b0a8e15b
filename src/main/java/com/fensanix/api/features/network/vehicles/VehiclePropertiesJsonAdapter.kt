/*
 * Converts VehicleProperties to and from a JSON object with a "vehicle" string, an optional
 * numeric "bearing" and a free-form "meta" object. fromJson marks each key it sees in a bit mask.
 * A full set of keys builds the object directly, while any gap goes through the reflected
 * default-argument constructor, so "vehicle" defaults to "" and "meta" to an empty map. Unknown
 * keys are skipped, and JSON null is rejected for vehicle and meta but kept for bearing.
 */
package com.fensanix.api.features.network.vehicles

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see VehicleProperties
 */
@Suppress("unused")
class VehiclePropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehicleProperties>() {
    private val options: JsonReader.Options = JsonReader.Options.of("vehicle", "bearing", "meta")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "vehicle")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "bearing")

    /**
     * Requested as Map<String, Any>. Moshi's untyped adapter returns nested maps, lists, strings,
     * booleans, nulls and numbers as Double for the values.
     */
    private val mapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "meta")

    @Volatile
    private var constructorRef: Constructor<VehicleProperties>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("VehicleProperties").append(')')
    }

    override fun fromJson(reader: JsonReader): VehicleProperties {
        var vehicle: String? = null
        var bearing: Double? = null
        var meta: Map<String, Any?>? = null
        // Bits 0, 1 and 2 stand for "vehicle", "bearing" and "meta".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null "vehicle" throws a JsonDataException through
                    // Util.unexpectedNull, and only a missing key falls back to "".
                    vehicle = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vehicle", "vehicle", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    bearing = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    meta = mapOfStringNullableAnyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("meta", "meta", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the three low bits cleared. For example, {"vehicle": "v1",
        // "bearing": 90.0} gives 0xfffffffb, so bit 2 is still set and meta becomes emptyMap().
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            VehicleProperties(
                vehicle = vehicle!!,
                bearing = bearing,
                meta = meta!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<VehicleProperties> = this.constructorRef
                ?: VehicleProperties::class.java.getDeclaredConstructor(
                    String::class.java,
                    Double::class.javaObjectType,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                vehicle,
                bearing,
                meta,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Throws on a null value, and otherwise writes all three keys in the order of options.
     */
    override fun toJson(writer: JsonWriter, value_: VehicleProperties?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vehicle")
        stringAdapter.toJson(writer, value_.vehicle)
        writer.name("bearing")
        nullableDoubleAdapter.toJson(writer, value_.bearing)
        writer.name("meta")
        mapOfStringNullableAnyAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }
}
