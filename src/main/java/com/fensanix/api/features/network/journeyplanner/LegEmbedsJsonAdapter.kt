/*
 * Maps JSON objects to LegEmbeds with Moshi, using one delegate adapter for each of the keys
 * "transmodel:operator", "destination" and "alerts". fromJson records in a bit mask which keys it
 * found. If it found all three, it calls the plain constructor; otherwise it calls a defaults
 * constructor, which it looks up once by reflection and caches. toJson writes the same three keys,
 * so fromJson can read back what it writes.
 */
package com.fensanix.api.features.network.journeyplanner

import com.fensanix.api.features.network.disruptions.DisruptionAlert
import com.fensanix.api.features.network.stops.Stop
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LegEmbedsJsonAdapter(moshi: Moshi) : JsonAdapter<LegEmbeds>() {
    @Volatile
    private var constructorRef: Constructor<LegEmbeds>? = null

    /**
     * selectName returns a key's position in this list, so each when branch in fromJson must match
     * its key's position here.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("transmodel:operator", "destination", "alerts")

    private val nullableLegOperatorAdapter: JsonAdapter<LegOperator?> =
            moshi.adapter<LegOperator?>(LegOperator::class.java, emptySet(), "operator")

    private val nullableStopAdapter: JsonAdapter<Stop?> = moshi.adapter<Stop?>(Stop::class.java,
            emptySet(), "destination")

    private val nullableListOfDisruptionAlertAdapter: JsonAdapter<List<DisruptionAlert>?> =
            moshi.adapter<List<DisruptionAlert>?>(Types.newParameterizedType(List::class.java,
            DisruptionAlert::class.java), emptySet(), "alerts")

    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(").append(
            "LegEmbeds").append(')') }

    override fun fromJson(reader: JsonReader): LegEmbeds {
        var operator: LegOperator? = null
        var destination: Stop? = null
        var alerts: List<DisruptionAlert>? = null
        // A set bit means that parameter should get its default. Reading key i clears bit i, so a
        // key that is present, even with a JSON null, overrides the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    operator = nullableLegOperatorAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    destination = nullableStopAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    alerts = nullableListOfDisruptionAlertAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 is -1 with the low three bits cleared, so all three keys were read. For
        // example, JSON holding only "alerts" leaves 0xFFFFFFFB, so the reflective branch runs and
        // bits 0 and 1 request the defaults for operator and destination.
        if (mask0 == 0xFFFFFFF8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return LegEmbeds(
                operator,
                destination,
                alerts
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor to fill in the missing values
            val localConstructor: Constructor<LegEmbeds> = this.constructorRef ?:
                    LegEmbeds::class.java.getDeclaredConstructor(LegOperator::class.java,
                    Stop::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

            // The arguments are the three fields, then the mask, then null for the marker
            // parameter. A missing field is passed as null, and the constructor replaces it with
            // its default because its bit is still set.
            return localConstructor.newInstance(
                operator,
                destination,
                alerts,
                mask0,
                null
            )
        }
    }

    /**
     * A null LegEmbeds is rejected instead of being written as JSON null. Whether null members
     * appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: LegEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transmodel:operator")
        nullableLegOperatorAdapter.toJson(writer, value_.operator)
        writer.name("destination")
        nullableStopAdapter.toJson(writer, value_.destination)
        writer.name("alerts")
        nullableListOfDisruptionAlertAdapter.toJson(writer, value_.alerts)
        writer.endObject()
    }
}
