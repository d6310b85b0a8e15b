/*
 * Reads and writes VehicleFeature as JSON with Moshi. fromJson maps the "geometry" key to the
 * location property, reads "properties" and "_embedded" with their own adapters, and skips unknown
 * keys. location has no default and is enforced by null checks. The other two clear mask bits that
 * decide between the plain constructor and the cached reflective defaults constructor. toJson
 * writes geometry, properties and _embedded in order.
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
 * @see VehicleFeature
 */
@Suppress("unused")
class VehicleFeatureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehicleFeature>() {
    /**
     * Index 0 is geometry, 1 is properties and 2 is _embedded; these indexes drive the when in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "geometry",
        "properties",
        "_embedded"
    )

    /**
     * The property is location but the JSON key is "geometry"; the label here only names the
     * property in error messages.
     */
    private val pointAdapter: JsonAdapter<Point> =
        moshi.adapter(Point::class.java, emptySet(), "location")

    private val vehiclePropertiesAdapter: JsonAdapter<VehicleProperties> =
        moshi.adapter(VehicleProperties::class.java, emptySet(), "properties")

    private val vehicleFeatureEmbedsAdapter: JsonAdapter<VehicleFeatureEmbeds> =
        moshi.adapter(VehicleFeatureEmbeds::class.java, emptySet(), "embeds")

    @Volatile
    private var constructorRef: Constructor<VehicleFeature>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("VehicleFeature").append(')')
    }

    override fun fromJson(reader: JsonReader): VehicleFeature {
        var location: Point? = null
        var properties: VehicleProperties? = null
        var embeds: VehicleFeatureEmbeds? = null
        // Bit 1 stands for properties and bit 2 for embeds; bit 0, location, has no default and is
        // never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for geometry throws here, with the error naming both location and
                // geometry.
                0 -> location = pointAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("location", "geometry", reader)
                1 -> {
                    properties = vehiclePropertiesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("properties", "properties", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    embeds = vehicleFeatureEmbedsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("embeds", "_embedded", reader)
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
        // Both defaulted keys read gives 0xfffffff9. With only "geometry" the mask stays -1, so
        // the defaults constructor builds VehicleProperties() and VehicleFeatureEmbeds().
        return if (mask0 == 0xfffffff9.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            VehicleFeature(
                location = location
                    ?: throw Util.missingProperty("location", "geometry", reader),
                properties = properties!!,
                embeds = embeds!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<VehicleFeature> = this.constructorRef
                ?: VehicleFeature::class.java.getDeclaredConstructor(
                    Point::class.java,
                    VehicleProperties::class.java,
                    VehicleFeatureEmbeds::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // A missing geometry throws JsonDataException here before the reflective call, as on
            // the direct path.
            localConstructor.newInstance(
                location
                    ?: throw Util.missingProperty("location", "geometry", reader),
                properties,
                embeds,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VehicleFeature?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The location is written under the GeoJSON key "geometry", matching the key fromJson
        // reads.
        writer.name("geometry")
        pointAdapter.toJson(writer, value_.location)
        writer.name("properties")
        vehiclePropertiesAdapter.toJson(writer, value_.properties)
        writer.name("_embedded")
        vehicleFeatureEmbedsAdapter.toJson(writer, value_.embeds)
        writer.endObject()
    }
}
