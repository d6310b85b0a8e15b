/*
 * Converts a fare fulfilment's embedded object between JSON and FareFulfilmentEmbeds, reading the
 * "leg" key into the legs list through a nested list adapter. fromJson records in a bit mask
 * whether "leg" was seen. If it was, the data class constructor is called directly. If not, the
 * Kotlin synthetic defaults constructor is found by reflection, cached, and left to fill in the
 * declared empty list. toJson always writes "leg", so a value decoded from input without that key
 * gains it when encoded again.
 */
package com.fensanix.api.features.network.journeyplanner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see FareFulfilmentEmbeds
 */
@Suppress("unused")
class FareFulfilmentEmbedsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FareFulfilmentEmbeds>() {
    /**
     * selectName returns 0 for "leg", the only name in these options, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("leg")

    private val listOfFareFulfilmentEmbedsLegAdapter: JsonAdapter<List<FareFulfilmentEmbedsLeg>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FareFulfilmentEmbedsLeg::class.java),
            emptySet(), "legs")

    @Volatile
    private var constructorRef: Constructor<FareFulfilmentEmbeds>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("FareFulfilmentEmbeds").append(')')
    }

    override fun fromJson(reader: JsonReader): FareFulfilmentEmbeds {
        var legs: List<FareFulfilmentEmbedsLeg>? = null
        // A set bit means "use the default"; bit 0 stands for legs, the only parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    legs = listOfFareFulfilmentEmbedsLegAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("legs", "leg", reader)
                    // Turns -1 into 0xfffffffe, the value the check after the loop compares
                    // against; a "leg" holding JSON null has already thrown above.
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
        // Reaching the direct branch means "leg" was read, so legs is non-null here.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            FareFulfilmentEmbeds(
                legs = legs!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<FareFulfilmentEmbeds> = this.constructorRef
                ?: FareFulfilmentEmbeds::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Bit 0 is still set, so the constructor ignores the null legs passed and uses its
            // default empty list.
            localConstructor.newInstance(
                legs,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Rejects a null value_, so callers with nullable values need the nullSafe wrapper named in
     * the message.
     */
    override fun toJson(writer: JsonWriter, value_: FareFulfilmentEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("leg")
        listOfFareFulfilmentEmbedsLegAdapter.toJson(writer, value_.legs)
        writer.endObject()
    }
}
