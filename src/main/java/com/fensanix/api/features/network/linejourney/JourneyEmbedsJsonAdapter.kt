/*
 * Reads and writes the JSON object behind JourneyEmbeds, handing the "timetable:visit" array and
 * the "transmodel:line" object to adapters the Moshi instance supplies. fromJson collects the
 * keys, in whatever order they arrive, into locals and records in a bit mask which constructor
 * arguments were seen. It then builds the object either through the plain constructor or through
 * the Kotlin defaults constructor, which is looked up once and cached. toJson writes both keys
 * back in a fixed order.
 */
package com.fensanix.api.features.network.linejourney

import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.stops.StopVisit
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see JourneyEmbeds
 */
@Suppress("unused")
class JourneyEmbedsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JourneyEmbeds>() {
    /**
     * selectName returns a name's position in this list, so reordering it changes which branch of
     * fromJson handles each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "timetable:visit",
        "transmodel:line"
    )

    private val mutableListOfStopVisitAdapter: JsonAdapter<MutableList<StopVisit>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, StopVisit::class.java),
            emptySet(), "visits")

    private val nullableLineAdapter: JsonAdapter<Line?> =
        moshi.adapter(Line::class.java, emptySet(), "line")

    @Volatile
    private var constructorRef: Constructor<JourneyEmbeds>? = null

    /**
     * The capacity of 35 is the exact length of the text: 21 for the prefix, 13 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("JourneyEmbeds").append(')')
    }

    override fun fromJson(reader: JsonReader): JourneyEmbeds {
        var visits: MutableList<StopVisit>? = null
        var line: Line? = null
        // Bit 0 stands for visits and bit 1 for line. All bits start set, and a bit is cleared
        // once its key has been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for the array throws. A missing key instead leaves
                    // visits null and its bit set, so the list's default applies.
                    visits = mutableListOfStopVisitAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("visits", "timetable:visit", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    line = nullableLineAdapter.fromJson(reader)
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
        // 0xfffffffc is -1 with bits 0 and 1 cleared, so it is reached only when both keys
        // appeared. visits!! holds because bit 0 is cleared only after a non-null list was stored.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            JourneyEmbeds(
                visits = visits!!,
                line = line
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<JourneyEmbeds> = this.constructorRef
                ?: JourneyEmbeds::class.java.getDeclaredConstructor(
                    List::class.java,
                    Line::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // A set bit makes the constructor ignore the null passed for that argument and use its
            // default. For example, a body holding only "transmodel:line" leaves the mask at
            // 0xfffffffd, so visits becomes an empty ArrayList.
            localConstructor.newInstance(
                visits,
                line,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: JourneyEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timetable:visit")
        mutableListOfStopVisitAdapter.toJson(writer, value_.visits)
        writer.name("transmodel:line")
        // A null line is either written as JSON null or dropped together with its name, depending
        // on the writer's serializeNulls setting.
        nullableLineAdapter.toJson(writer, value_.line)
        writer.endObject()
    }
}
