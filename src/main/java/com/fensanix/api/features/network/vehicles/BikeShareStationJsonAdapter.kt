/*
 * Converts BikeShareStation to and from JSON by streaming. It matches the five keys through a
 * prebuilt options table and hands each value to a type adapter obtained from Moshi. fromJson
 * collects fields into nullable locals and records in a bit mask which defaulted constructor
 * parameter was supplied. It then chooses between the plain constructor and a defaults constructor
 * found by reflection. toJson writes every field back under its JSON key.
 */
package com.fensanix.api.features.network.vehicles

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor
import net.callumtaylor.geojson.Point

class BikeShareStationJsonAdapter(moshi: Moshi) : JsonAdapter<BikeShareStation>() {

    /**
     * selectName returns the position of a key in this list, so the when branches in fromJson
     * depend on this exact order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "location", "capacity", "_links")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val pointAdapter: JsonAdapter<Point> =
        moshi.adapter(Point::class.java, emptySet(), "location")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "capacity")

    private val bikeShareStationLinksAdapter: JsonAdapter<BikeShareStationLinks> =
        moshi.adapter(BikeShareStationLinks::class.java, emptySet(), "links")

    /**
     * Filled on the first use of the defaults constructor. Volatile lets other threads see the
     * cached value, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BikeShareStation>? = null

    override fun toString(): String =
        buildString(38) { append("GeneratedJsonAdapter(").append("BikeShareStation").append(')') }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BikeShareStation {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var locationValue: Point? = null
        var capacity: Int? = null
        var links: BikeShareStationLinks? = null
        // A set bit means the default should be used. Bit 4 stands for links, the fifth
        // constructor parameter, and is cleared once _links has been read.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not listed in options are skipped together with their values, so extra
                    // JSON fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field fails at once, while an absent field
                // is reported only after the whole object has been read.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> locationValue = pointAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("location", "location", reader)
                3 -> capacity = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("capacity", "capacity", reader)
                4 -> {
                    links = bikeShareStationLinksAdapter.fromJson(reader)
                    if (links == null) {
                        throw Util.unexpectedNull("links", "_links", reader)
                    }
                    mask = mask and 0xFFFFFFEF.toInt()
                }
            }
        }
        reader.endObject()
        // For example, with _links present, -1 and 0xFFFFFFEF combine to 0xFFFFFFEF, so the plain
        // constructor runs. Without _links the mask stays -1, and the else branch lets the
        // defaults constructor build BikeShareStationLinks().
        if (mask == 0xFFFFFFEF.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return BikeShareStation(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                location = locationValue ?: throw Util.missingProperty("location", "location", reader),
                capacity = capacity ?: throw Util.missingProperty("capacity", "capacity", reader),
                links = links!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BikeShareStation> =
                this.constructorRef ?:
                    BikeShareStation::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Point::class.java, Int::class.javaPrimitiveType,
                        BikeShareStationLinks::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The last two arguments are the mask, which tells the constructor which defaults to
            // apply, and the null marker its synthetic signature requires.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                locationValue ?: throw Util.missingProperty("location", "location", reader),
                capacity ?: throw Util.missingProperty("capacity", "capacity", reader),
                links,
                mask,
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: BikeShareStation?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order under their JSON names, and _links is written even
        // when it holds only default values.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("location")
        pointAdapter.toJson(writer, value.location)
        writer.name("capacity")
        intAdapter.toJson(writer, value.capacity)
        writer.name("_links")
        bikeShareStationLinksAdapter.toJson(writer, value.links)
        writer.endObject()
    }
}
