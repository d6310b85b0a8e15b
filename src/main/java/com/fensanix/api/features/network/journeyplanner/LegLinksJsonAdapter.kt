/*
 * Reads and writes the JSON object for LegLinks, mapping transmodel:line, naptan:stop, departures,
 * timetable and self onto its properties through one delegate adapter per type. fromJson collects
 * the values into locals and records in a bitmask which of the four constructor properties were
 * seen. It then builds the object directly or through Kotlin's cached default-argument
 * constructor, and sets self afterwards. toJson writes all five keys in a fixed order.
 */
package com.fensanix.api.features.network.journeyplanner

import com.fensanix.api.features.common.Link
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.lines.TimetableLink
import com.fensanix.api.features.network.stops.Stop
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [LegLinks]. [LegLinks.self] is not a constructor parameter, so it is assigned
 * after the instance has been created.
 */
class LegLinksJsonAdapter(moshi: Moshi) : JsonAdapter<LegLinks>() {

    /**
     * selectName returns the index in this list, so the when branches in fromJson must follow this
     * order; adding or reordering a key means renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "transmodel:line",
        "naptan:stop",
        "departures",
        "timetable",
        "self",
    )

    private val nullableLineAdapter: JsonAdapter<Line?> =
        moshi.adapter(Line::class.java, emptySet(), "line")

    /**
     * A JSON null under naptan:stop makes fromJson throw instead of using a default.
     */
    private val arrayListOfStopAdapter: JsonAdapter<ArrayList<Stop>> =
        moshi.adapter(
            Types.newParameterizedType(
                ArrayList::class.java,
                Stop::class.java
            ),
            emptySet(),
            "stops"
        )

    private val nullableLinkAdapter: JsonAdapter<Link?> =
        moshi.adapter(Link::class.java, emptySet(), "departures")

    private val nullableTimetableLinkAdapter: JsonAdapter<TimetableLink?> =
        moshi.adapter(TimetableLink::class.java, emptySet(), "timetable")

    private val linkAdapter: JsonAdapter<Link> =
        moshi.adapter(Link::class.java, emptySet(), "self")

    /**
     * Volatile so a constructor found on one thread is seen by others; a race between first calls
     * only repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LegLinks>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LegLinks)"

    override fun fromJson(reader: JsonReader): LegLinks? {
        var line: Line? = null
        var stops: ArrayList<Stop>? = null
        var departures: Link? = null
        var timetable: TimetableLink? = null
        var self: Link? = null
        // Bits 0 to 3 stand for line, stops, departures and timetable. A branch clears its bit
        // even when it reads null, so an explicit null replaces the default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    line = nullableLineAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    stops = arrayListOfStopAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("stops", "naptan:stop", reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    departures = nullableLinkAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    timetable = nullableTimetableLinkAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                // self has no mask bit because it is not a constructor parameter; it is applied to
                // the instance after construction.
                4 -> {
                    self = linkAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("self", "self", reader)
                }
            }
        }
        reader.endObject()

        // The right side is 0xfffffff0, so this holds only when all four bits were cleared; stops
        // was then read and is non-null.
        if (mask == 0.inv() and 0xfffffff0.toInt()) {
            // A missing self keeps whatever value LegLinks gives it on construction.
            return LegLinks(
                line = line,
                stops = stops!!,
                departures = departures,
                timetable = timetable,
            ).also { it.self = self ?: it.self }
        }

        // Example: a body with only naptan:stop leaves mask 0xfffffffd. Bits 0, 2 and 3 stay set,
        // so the constructor below uses defaults for line, departures and timetable and takes
        // stops as read.
        var localRef = constructorRef
        if (localRef == null) {
            @Suppress("UNCHECKED_CAST")
            localRef = LegLinks::class.java.getDeclaredConstructor(
                Line::class.java,
                ArrayList::class.java,
                Link::class.java,
                TimetableLink::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        }
        // The trailing null fills the marker parameter of the default-argument constructor.
        return localRef.newInstance(
            line,
            stops,
            departures,
            timetable,
            mask,
            null,
        ).also { legLinks ->
            legLinks.self = self ?: legLinks.self
        }
    }

    override fun toJson(writer: JsonWriter, value_: LegLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transmodel:line")
        nullableLineAdapter.toJson(writer, value_.line)
        writer.name("naptan:stop")
        arrayListOfStopAdapter.toJson(writer, value_.stops)
        writer.name("departures")
        nullableLinkAdapter.toJson(writer, value_.departures)
        writer.name("timetable")
        nullableTimetableLinkAdapter.toJson(writer, value_.timetable)
        writer.name("self")
        linkAdapter.toJson(writer, value_.self)
        writer.endObject()
    }
}
