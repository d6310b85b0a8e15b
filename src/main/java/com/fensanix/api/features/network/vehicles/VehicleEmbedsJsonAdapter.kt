/*
 * Reads and writes VehicleEmbeds as JSON with Moshi. fromJson matches six keys, including the
 * colon-bearing "transmodel:line" and "transmodel:operator", and sends each to its own adapter.
 * All six parameters have defaults, so each key read clears one bit of a mask. A full set of bits
 * cleared picks the plain constructor; any gap goes through the cached reflective defaults
 * constructor. toJson writes all six keys in the same order as options.
 */
package com.fensanix.api.features.network.vehicles

import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.lines.LineBrand
import com.fensanix.api.features.network.lines.LineOperator
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see VehicleEmbeds
 */
@Suppress("unused")
class VehicleEmbedsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehicleEmbeds>() {
    /**
     * The keys are matched exactly, colons included, and their order gives indexes 0 to 5 for the
     * when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "transmodel:line",
        "transmodel:operator",
        "brand",
        "meta",
        "livery",
        "occupancy"
    )

    /**
     * This adapter and the livery, occupancy, operator and brand ones are nullable, so a JSON null
     * is kept as null rather than rejected.
     */
    private val nullableLineAdapter: JsonAdapter<Line?> =
        moshi.adapter(Line::class.java, emptySet(), "line")

    private val nullableLineOperatorAdapter: JsonAdapter<LineOperator?> =
        moshi.adapter(LineOperator::class.java, emptySet(), "operator")

    private val nullableLineBrandAdapter: JsonAdapter<LineBrand?> =
        moshi.adapter(LineBrand::class.java, emptySet(), "brand")

    /**
     * The map values are typed Any, so Moshi's standard object reading applies: nested objects
     * become maps, arrays become lists and numbers become Double.
     */
    private val mapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "meta")

    private val nullableVehicleLiveryAdapter: JsonAdapter<VehicleLivery?> =
        moshi.adapter(VehicleLivery::class.java, emptySet(), "livery")

    private val nullableVehicleOccupancyAdapter: JsonAdapter<VehicleOccupancy?> =
        moshi.adapter(VehicleOccupancy::class.java, emptySet(), "occupancy")

    @Volatile
    private var constructorRef: Constructor<VehicleEmbeds>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("VehicleEmbeds").append(')')
    }

    override fun fromJson(reader: JsonReader): VehicleEmbeds {
        var line: Line? = null
        var operator: LineOperator? = null
        var brand: LineBrand? = null
        var meta: Map<String, Any?>? = null
        var livery: VehicleLivery? = null
        var occupancy: VehicleOccupancy? = null
        // Bits 0 to 5 follow the parameter order line, operator, brand, meta, livery, occupancy.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    line = nullableLineAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null
                    // reaches the constructor as null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    operator = nullableLineOperatorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    brand = nullableLineBrandAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    meta = mapOfStringNullableAnyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("meta", "meta", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    livery = nullableVehicleLiveryAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    occupancy = nullableVehicleOccupancyAdapter.fromJson(reader)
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
        // All six bits cleared gives 0xffffffc0. With only "meta" and "livery" present, bits 3 and
        // 4 are cleared and the mask is 0xffffffe7, so line, operator, brand and occupancy take
        // their null defaults.
        return if (mask0 == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            VehicleEmbeds(
                line = line,
                operator = operator,
                brand = brand,
                meta = meta!!,
                livery = livery,
                occupancy = occupancy
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<VehicleEmbeds> = this.constructorRef
                ?: VehicleEmbeds::class.java.getDeclaredConstructor(
                    Line::class.java,
                    LineOperator::class.java,
                    LineBrand::class.java,
                    Map::class.java,
                    VehicleLivery::class.java,
                    VehicleOccupancy::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Absent values are passed as null and replaced by defaults wherever their bit is
            // still set.
            localConstructor.newInstance(
                line,
                operator,
                brand,
                meta,
                livery,
                occupancy,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VehicleEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transmodel:line")
        nullableLineAdapter.toJson(writer, value_.line)
        writer.name("transmodel:operator")
        nullableLineOperatorAdapter.toJson(writer, value_.operator)
        writer.name("brand")
        nullableLineBrandAdapter.toJson(writer, value_.brand)
        writer.name("meta")
        // meta is never null in a VehicleEmbeds, so the map adapter always receives a map.
        mapOfStringNullableAnyAdapter.toJson(writer, value_.meta)
        writer.name("livery")
        nullableVehicleLiveryAdapter.toJson(writer, value_.livery)
        writer.name("occupancy")
        nullableVehicleOccupancyAdapter.toJson(writer, value_.occupancy)
        writer.endObject()
    }
}
