/*
 * Converts a StopsApiEmbeds to and from a JSON object whose one recognised key, "naptan:stop",
 * holds the list of stops. fromJson hands that value to a delegate adapter for ArrayList<Stop> and
 * records in a bit mask whether the key appeared. When it did, the primary constructor is called
 * directly. When it did not, a defaults constructor is found by reflection, cached, and left to
 * fill in stops itself.
 */
package com.fensanix.api.features.network.stops

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "DEPRECATION")
class StopsApiEmbedsJsonAdapter(moshi: Moshi) : JsonAdapter<StopsApiEmbeds>() {
    /**
     * selectName returns 0 for "naptan:stop" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("naptan:stop")

    /**
     * Delegate adapter, obtained from Moshi once per adapter instance; "stops" is the property
     * name it is requested for.
     */
    private val arrayListOfStopAdapter: JsonAdapter<ArrayList<Stop>> =
            moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Stop::class.java),
            emptySet(), "stops")

    /**
     * Caches the reflective constructor; volatile so a value stored by one thread is seen by
     * others, though racing threads may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<StopsApiEmbeds>? = null

    override fun toString(): String = "GeneratedJsonAdapter(StopsApiEmbeds)"

    override fun fromJson(reader: JsonReader): StopsApiEmbeds {
        // Every bit starts set, and a set bit means "use the default"; bit 0 stands for stops.
        var mask0 = -1
        var stops: ArrayList<Stop>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected with a JsonDataException rather than
                    // replaced by the default.
                    stops = arrayListOfStopAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stops",
                            "naptan:stop", reader)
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
        // The mask equals 0xfffffffe only when the key was read, so stops is non-null here.
        return if (mask0 == 0xfffffffe.toInt()) {
            StopsApiEmbeds(
                stops = stops!!
            )
        } else {
            // Defaults constructor taking (ArrayList, int mask, marker); bit 0 still set tells it
            // to ignore the null stops and use its default.
            val localConstructorRef = this.constructorRef ?: StopsApiEmbeds::class.java.getDeclaredConstructor(ArrayList::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructorRef.newInstance(
                stops,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: StopsApiEmbeds?) {
        if (value_ == null) {
            // Null input is refused; callers wanting nulls must wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("naptan:stop")
        arrayListOfStopAdapter.toJson(writer, value_.stops)
        writer.endObject()
    }
}
