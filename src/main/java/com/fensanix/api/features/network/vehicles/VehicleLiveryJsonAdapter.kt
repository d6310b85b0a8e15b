/*
 * Converts VehicleLivery to and from a JSON object with optional string keys "primary" and
 * "secondary", both read and written by one nullable String adapter. fromJson records which keys
 * appeared in a bit mask and calls the constructor directly when both did. Otherwise it passes the
 * mask to Kotlin's default-argument constructor, found by reflection once and kept in
 * constructorRef. The strings are stored as given, with no check of their format.
 */
package com.fensanix.api.features.network.vehicles

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see VehicleLivery
 */
@Suppress("unused")
class VehicleLiveryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehicleLivery>() {
    private val options: JsonReader.Options = JsonReader.Options.of("primary", "secondary")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "primary")

    /**
     * Volatile so that a constructor looked up on one thread is seen by the others. A race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<VehicleLivery>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("VehicleLivery").append(')')
    }

    override fun fromJson(reader: JsonReader): VehicleLivery {
        var primary: String? = null
        var secondary: String? = null
        // -1 sets every bit. Bit 0 stands for "primary" and bit 1 for "secondary".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    primary = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    secondary = nullableStringAdapter.fromJson(reader)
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
        // For example, {"primary": "#ff0000"} clears only bit 0 and gives 0xfffffffe. The
        // reflected constructor then sees bit 1 set and uses the default null for secondary.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            VehicleLivery(
                primary = primary,
                secondary = secondary
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<VehicleLivery> = this.constructorRef
                ?: VehicleLivery::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                primary,
                secondary,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Both keys are written even when their values are null, and the writer's own null setting
     * decides whether null entries reach the output.
     */
    override fun toJson(writer: JsonWriter, value_: VehicleLivery?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("primary")
        nullableStringAdapter.toJson(writer, value_.primary)
        writer.name("secondary")
        nullableStringAdapter.toJson(writer, value_.secondary)
        writer.endObject()
    }
}
