/*
 * Converts BikeShareApiEmbeds to and from JSON with Moshi, handling a "vehicles" map from string
 * keys to vehicle lists and a "stations" array. Both constructor parameters have defaults, so
 * fromJson tracks in a two-bit mask which keys arrived. If either key is missing, it builds the
 * object through a reflectively found defaults constructor cached after first use; otherwise it
 * calls the constructor directly. toJson writes the two keys back in the same order.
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
 * @see BikeShareApiEmbeds
 */
@Suppress("unused")
class BikeShareApiEmbedsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BikeShareApiEmbeds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("vehicles", "stations")

    /**
     * The nested parameterized type lets Moshi find an adapter for the map's list values, so each
     * element is decoded as a BikeShareVehicle.
     */
    private val mapOfStringListOfBikeShareVehicleAdapter: JsonAdapter<Map<String, List<BikeShareVehicle>>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, BikeShareVehicle::class.java)),
            emptySet(), "vehicles")

    /**
     * Requested as ArrayList rather than List because the constructor parameter is declared as
     * ArrayList, as the reflective lookup below shows.
     */
    private val arrayListOfBikeShareStationAdapter: JsonAdapter<ArrayList<BikeShareStation>> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, BikeShareStation::class.java),
            emptySet(), "stations")

    /**
     * Set by the first reflective lookup and reused afterwards; volatile so other threads see it,
     * and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BikeShareApiEmbeds>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("BikeShareApiEmbeds").append(')')
    }

    override fun fromJson(reader: JsonReader): BikeShareApiEmbeds {
        var vehicles: Map<String, List<BikeShareVehicle>>? = null
        var stations: ArrayList<BikeShareStation>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for either key is an error. Leaving the key out is not an error
                    // and yields that parameter's default.
                    vehicles = mapOfStringListOfBikeShareVehicleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vehicles", "vehicles", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    stations = arrayListOfBikeShareStationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("stations", "stations", reader)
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
        // Clearing bits 0 and 1 gives 0xfffffffc. Example: an object with only "stations" leaves
        // 0xfffffffd, so bit 0 stays set and vehicles takes its default on the reflective path.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            BikeShareApiEmbeds(
                vehicles = vehicles!!,
                stations = stations!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<BikeShareApiEmbeds> = this.constructorRef
                ?: BikeShareApiEmbeds::class.java.getDeclaredConstructor(
                    Map::class.java,
                    ArrayList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The parameter types in the lookup above must match the constructor's erased types,
            // Map and ArrayList, plus the int mask and the marker, or getDeclaredConstructor
            // throws.
            localConstructor.newInstance(
                vehicles,
                stations,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BikeShareApiEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vehicles")
        mapOfStringListOfBikeShareVehicleAdapter.toJson(writer, value_.vehicles)
        writer.name("stations")
        arrayListOfBikeShareStationAdapter.toJson(writer, value_.stations)
        writer.endObject()
    }
}
