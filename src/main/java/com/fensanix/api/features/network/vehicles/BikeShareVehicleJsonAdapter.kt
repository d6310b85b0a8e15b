/*
 * Reads and writes BikeShareVehicle as JSON with Moshi. fromJson reads "id", "location" and
 * "_links" through their own adapters and skips unknown keys. Only links has a default, so the
 * mask tracks just that key, and id and location are checked by null tests that throw when a key
 * is missing. The instance is then built with the plain constructor or the cached reflective
 * defaults constructor. toJson writes all three keys in order.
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
 * @see BikeShareVehicle
 */
@Suppress("unused")
class BikeShareVehicleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BikeShareVehicle>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "location", "_links")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val pointAdapter: JsonAdapter<Point> =
        moshi.adapter(Point::class.java, emptySet(), "location")

    /**
     * The property is links but its JSON key is "_links"; error messages name both.
     */
    private val bikeShareVehicleLinksAdapter: JsonAdapter<BikeShareVehicleLinks> =
        moshi.adapter(BikeShareVehicleLinks::class.java, emptySet(), "links")

    @Volatile
    private var constructorRef: Constructor<BikeShareVehicle>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("BikeShareVehicle").append(')')
    }

    override fun fromJson(reader: JsonReader): BikeShareVehicle {
        var id: String? = null
        var location: Point? = null
        var links: BikeShareVehicleLinks? = null
        // Only bit 2 (links) is ever cleared, because id and location have no defaults and their
        // bits are never checked.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id throws here; an id that is absent is caught later by
                // missingProperty.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> location = pointAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("location", "location", reader)
                2 -> {
                    links = bikeShareVehicleLinksAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("links", "_links", reader)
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
        // With all three keys present the mask is 0xfffffffb and the plain constructor runs;
        // without "_links" the mask stays -1, and the defaults constructor builds
        // BikeShareVehicleLinks().
        return if (mask0 == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            BikeShareVehicle(
                id = id
                    ?: throw Util.missingProperty("id", "id", reader),
                location = location
                    ?: throw Util.missingProperty("location", "location", reader),
                links = links!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<BikeShareVehicle> = this.constructorRef
                ?: BikeShareVehicle::class.java.getDeclaredConstructor(
                    String::class.java,
                    Point::class.java,
                    BikeShareVehicleLinks::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // id and location are checked on this path too, so a missing one throws
            // JsonDataException naming the property and its JSON key before any reflective call.
            localConstructor.newInstance(
                id
                    ?: throw Util.missingProperty("id", "id", reader),
                location
                    ?: throw Util.missingProperty("location", "location", reader),
                links,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BikeShareVehicle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("location")
        pointAdapter.toJson(writer, value_.location)
        // The JSON key written is "_links", the same name fromJson matches in options.
        writer.name("_links")
        bikeShareVehicleLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
