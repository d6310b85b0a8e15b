/*
 * Converts between JSON objects and LineEmbeds values with Moshi, passing each of the four
 * properties to a child adapter taken from the shared Moshi instance at construction. Reading
 * walks the object once and records in a bit mask which keys appeared. It then calls the primary
 * constructor when all four keys were seen, or a reflectively found default-arguments constructor
 * that fills in the rest. Writing emits the four keys in a fixed order, and the reflected
 * constructor is cached in a volatile field on the first partial read.
 */
package com.fensanix.api.features.network.lines

import com.fensanix.api.features.network.disruptions.DisruptionAlert
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
class LineEmbedsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LineEmbeds>() {
    /**
     * Index order here must match the when branches in fromJson: selectName returns 0 for
     * "transmodel:operator", 3 for "changes", and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("transmodel:operator", "brand", "alerts", "changes")

    private val nullableLineOperatorAdapter: JsonAdapter<LineOperator?> =
        moshi.adapter(
            LineOperator::class.java,
            emptySet(),
            "operator",
        )
    private val nullableLineBrandAdapter: JsonAdapter<LineBrand?> =
        moshi.adapter(
            LineBrand::class.java,
            emptySet(),
            "brand",
        )
    private val nullableListOfDisruptionAlertAdapter: JsonAdapter<List<DisruptionAlert>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DisruptionAlert::class.java,
            ),
            emptySet(),
            "alerts",
        )
    private val nullableListOfNetworkChangeAdapter: JsonAdapter<List<NetworkChange>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                NetworkChange::class.java,
            ),
            emptySet(),
            "changes",
        )

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(").append("LineEmbeds").append(')') }

    override fun fromJson(reader: JsonReader): LineEmbeds {
        var operator: LineOperator? = null
        var brand: LineBrand? = null
        var alerts: List<DisruptionAlert>? = null
        var changes: List<NetworkChange>? = null
        // Every bit starts set, and reading a key clears its bit even when its value is JSON null,
        // so an explicit null overrides a constructor default while an absent key keeps it.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    operator = nullableLineOperatorAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    brand = nullableLineBrandAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    alerts = nullableListOfDisruptionAlertAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    changes = nullableListOfNetworkChangeAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 means the low four bits are all cleared, so every key appeared. Example: with only
        // "brand" present, mask0 is -1 and 2.inv() = -3, so bits 0, 2 and 3 stay set and operator,
        // alerts and changes take their Kotlin defaults on the reflective path.
        if (mask0 == -16) {
            return LineEmbeds(
                operator = operator,
                brand = brand,
                alerts = alerts,
                changes = changes,
            )
        } else {
            // Looked up once and stored; concurrent first reads may each do the lookup, and each
            // stores an equivalent constructor.
            val localConstructor: Constructor<LineEmbeds> =
                this.constructorRef
                    ?: LineEmbeds::class.java.getDeclaredConstructor(
                        LineOperator::class.java,
                        LineBrand::class.java,
                        List::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // The trailing mask tells Kotlin's synthetic constructor which parameters to replace
            // with their defaults, and the final null fills the marker parameter.
            return localConstructor.newInstance(
                operator,
                brand,
                alerts,
                changes,
                mask0,
                null,
            )
        }
    }

    /**
     * Null properties are passed on to the nullable child adapters; whether a null field's name
     * and value reach the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: LineEmbeds?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transmodel:operator")
        nullableLineOperatorAdapter.toJson(writer, value_.operator)
        writer.name("brand")
        nullableLineBrandAdapter.toJson(writer, value_.brand)
        writer.name("alerts")
        nullableListOfDisruptionAlertAdapter.toJson(writer, value_.alerts)
        writer.name("changes")
        nullableListOfNetworkChangeAdapter.toJson(writer, value_.changes)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<LineEmbeds>? = null
}
