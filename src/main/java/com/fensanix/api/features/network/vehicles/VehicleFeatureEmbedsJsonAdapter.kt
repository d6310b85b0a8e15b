/*
 * Reads and writes VehicleFeatureEmbeds as JSON with Moshi. fromJson looks only for
 * "transmodel:line", reads it with a nullable Line adapter, skips every other key and clears one
 * mask bit if the line was seen. With that bit clear the plain constructor runs; otherwise the
 * cached reflective defaults constructor supplies the default. toJson writes the single key.
 */
package com.fensanix.api.features.network.vehicles

import com.fensanix.api.features.network.lines.Line
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see VehicleFeatureEmbeds
 */
@Suppress("unused")
class VehicleFeatureEmbedsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehicleFeatureEmbeds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("transmodel:line")

    private val nullableLineAdapter: JsonAdapter<Line?> =
        moshi.adapter(Line::class.java, emptySet(), "line")

    @Volatile
    private var constructorRef: Constructor<VehicleFeatureEmbeds>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("VehicleFeatureEmbeds").append(')')
    }

    override fun fromJson(reader: JsonReader): VehicleFeatureEmbeds {
        var line: Line? = null
        // Only bit 0, for line, is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    line = nullableLineAdapter.fromJson(reader)
                    // A JSON null also clears the bit, so an explicit null and a missing key both
                    // end as a null line.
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
        // With the key present the mask is 0xfffffffe and the plain constructor runs; with it
        // absent the mask stays -1 and the defaults constructor takes line's default.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            VehicleFeatureEmbeds(
                line = line
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<VehicleFeatureEmbeds> = this.constructorRef
                ?: VehicleFeatureEmbeds::class.java.getDeclaredConstructor(
                    Line::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The null passed for a missing line is ignored, because bit 0 asks for the default.
            localConstructor.newInstance(
                line,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VehicleFeatureEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transmodel:line")
        nullableLineAdapter.toJson(writer, value_.line)
        writer.endObject()
    }
}
