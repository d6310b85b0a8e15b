/*
 * Converts a Vehicle to and from a JSON object with the keys "location", "bearing", "destination",
 * "_embedded" and "_links", passing each value to a per-type adapter taken from the Moshi instance
 * at construction. fromJson gathers whatever keys appear, in any order, into locals and clears one
 * bit of an int mask for each key it reads. If all five keys were present it calls the Vehicle
 * constructor directly. Otherwise it calls Kotlin's default-argument constructor through
 * reflection, so absent properties take Vehicle's declared defaults. toJson writes the same five
 * keys in a fixed order.
 */
package com.fensanix.api.features.network.vehicles

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import net.callumtaylor.geojson.Point

/**
 * @see Vehicle
 */
@Suppress("unused")
class VehicleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Vehicle>() {
    /**
     * The position of each name here is the index that selectName returns and the when branches
     * below test, so a name must be added or moved in both places together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "location",
        "bearing",
        "destination",
        "_embedded",
        "_links"
    )

    private val nullablePointAdapter: JsonAdapter<Point?> =
        moshi.adapter(Point::class.java, emptySet(), "location")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "bearing")

    /**
     * "destination", "_embedded" and "_links" use non-null adapters, so a JSON null under any of
     * them makes fromJson throw through Util.unexpectedNull instead of storing null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "destination")

    private val vehicleEmbedsAdapter: JsonAdapter<VehicleEmbeds> =
        moshi.adapter(VehicleEmbeds::class.java, emptySet(), "embeds")

    private val vehicleLinksAdapter: JsonAdapter<VehicleLinks> =
        moshi.adapter(VehicleLinks::class.java, emptySet(), "links")

    @Volatile
    private var constructorRef: Constructor<Vehicle>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Vehicle").append(')')
    }

    override fun fromJson(reader: JsonReader): Vehicle {
        var location: Point? = null
        var bearing: Double? = null
        var destination: String? = null
        var embeds: VehicleEmbeds? = null
        var links: VehicleLinks? = null
        // Starts with every bit set. Bit i is cleared once the key at index i of options is read,
        // so after the loop each set bit among the low five marks a property the JSON never
        // supplied.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and its later value wins, and its bit is already clear.
            when (reader.selectName(options)) {
                0 -> {
                    location = nullablePointAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    bearing = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    destination = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("destination", "destination", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    embeds = vehicleEmbedsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("embeds", "_embedded", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    links = vehicleLinksAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("links", "_links", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared, reached only when all five keys
        // appeared, so the null checks above guarantee the !! calls succeed. For example, a JSON
        // object with only "destination" leaves 0xfffffffb, which goes to the reflective branch
        // with bits 0, 1, 3 and 4 still set.
        return if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Vehicle(
                location = location,
                bearing = bearing,
                destination = destination!!,
                embeds = embeds!!,
                links = links!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Vehicle> = this.constructorRef
                ?: Vehicle::class.java.getDeclaredConstructor(
                    Point::class.java,
                    Double::class.javaObjectType,
                    String::class.java,
                    VehicleEmbeds::class.java,
                    VehicleLinks::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // mask0 is passed as the int after the five values. Each set bit tells the constructor
            // to ignore the null passed in that slot and use the declared default, and the
            // trailing null fills the marker parameter.
            localConstructor.newInstance(
                location,
                bearing,
                destination,
                embeds,
                links,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Throws on a null Vehicle rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Vehicle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        nullablePointAdapter.toJson(writer, value_.location)
        writer.name("bearing")
        nullableDoubleAdapter.toJson(writer, value_.bearing)
        writer.name("destination")
        stringAdapter.toJson(writer, value_.destination)
        writer.name("_embedded")
        vehicleEmbedsAdapter.toJson(writer, value_.embeds)
        writer.name("_links")
        vehicleLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
