/*
 * Maps the JSON form of a line to a Line object and back with Moshi, reusing one child adapter per
 * value type, so one string adapter serves several keys. Several JSON keys differ from the
 * property names, such as "name" for shortName and "_embedded" for embeds. fromJson rejects JSON
 * null for eight keys and tracks which of the twelve keys were read in a bit mask. It uses that
 * mask to pick the primary constructor or a cached reflective default-arguments constructor, and
 * toJson writes all twelve keys in options order.
 */
package com.fensanix.api.features.network.lines

import com.fensanix.api.features.common.Colours
import com.fensanix.api.features.network.TransportMode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
class LineJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Line>() {
    /**
     * Position in this list is the selectName result handled by fromJson's when; inserting or
     * reordering a key shifts every branch and the mask bit it clears (bit n for index n).
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "name",
            "title",
            "description",
            "detail",
            "colors",
            "mode",
            "weighting",
            "_embedded",
            "_links",
            "href",
            "operator",
        )

    /**
     * The same stringAdapter decodes id, name, description and href, and each use is followed by
     * an explicit null check.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_title")
    private val coloursAdapter: JsonAdapter<Colours?> =
        moshi.adapter(Colours::class.java, emptySet(), "colors")
    private val transportModeAdapter: JsonAdapter<TransportMode?> =
        moshi.adapter(TransportMode::class.java, emptySet(), "mode")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "_weighting")
    private val lineEmbedsAdapter: JsonAdapter<LineEmbeds?> =
        moshi.adapter(LineEmbeds::class.java, emptySet(), "embeds")
    private val lineLinksAdapter: JsonAdapter<LineLinks?> =
        moshi.adapter(LineLinks::class.java, emptySet(), "links")

    override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter(").append("Line").append(')') }

    override fun fromJson(reader: JsonReader): Line {
        // Bit n (value 2^n) belongs to key index n in options; all twelve bits start set and are
        // cleared as keys are read.
        var mask0 = -1
        var id: String? = null
        var shortName: String? = null
        var title: String? = null
        var description: String? = null
        var detail: String? = null
        var colours: Colours? = null
        var mode: TransportMode? = null
        var weighting: Int? = null
        var embeds: LineEmbeds? = null
        var links: LineLinks? = null
        var href: String? = null
        var operator: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A JSON null for a required key fails at once with a JsonDataException naming
                    // the property, the JSON key and the reader path. A missing key is not checked
                    // here and only leaves its bit set.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    shortName = stringAdapter.fromJson(reader)
                    if (shortName == null) {
                        throw Util.unexpectedNull("shortName", "name", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // title, detail, weighting and operator accept null, so a null value just
                    // clears the bit and is kept as null.
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    detail = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    colours = coloursAdapter.fromJson(reader)
                    if (colours == null) {
                        throw Util.unexpectedNull("colors", "colors", reader)
                    }
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    mode = transportModeAdapter.fromJson(reader)
                    if (mode == null) {
                        throw Util.unexpectedNull("mode", "mode", reader)
                    }
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    weighting = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    embeds = lineEmbedsAdapter.fromJson(reader)
                    // _embedded must hold a value; JSON null throws, while an absent key leaves
                    // bit 8 set.
                    if (embeds == null) {
                        throw Util.unexpectedNull("embeds", "_embedded", reader)
                    }
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    links = lineLinksAdapter.fromJson(reader)
                    if (links == null) {
                        throw Util.unexpectedNull("links", "_links", reader)
                    }
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    href = stringAdapter.fromJson(reader)
                    if (href == null) {
                        throw Util.unexpectedNull("_href", "href", reader)
                    }
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    operator = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4096 is -1 with bits 0 through 11 cleared, so the primary constructor runs only when
        // all twelve keys were present. Example: a payload without title, detail, weighting and
        // operator leaves bits 2, 4, 7 and 11 set (4 + 16 + 128 + 2048 = 2196), giving mask0 =
        // -4096 + 2196 = -1900, and those four parameters take their defaults.
        if (mask0 == -4096) {
            // These !! cannot fail, because reaching this branch means every required key was read
            // and passed its null check.
            return Line(
                id = id!!,
                shortName = shortName!!,
                _title = title,
                description = description!!,
                detail = detail,
                colors = colours!!,
                mode = mode!!,
                _weighting = weighting,
                embeds = embeds!!,
                links = links!!,
                _href = href!!,
                _operator = operator,
            )
        } else {
            // The parameter types must list Line's twelve constructor parameters in declaration
            // order, then the Int mask and the marker. weighting uses the boxed Integer type
            // because the property is nullable, and a mismatch makes getDeclaredConstructor throw
            // NoSuchMethodException on the first partial payload.
            val localConstructor: Constructor<Line> =
                this.constructorRef
                    ?: Line::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Colours::class.java,
                        TransportMode::class.java,
                        Int::class.javaObjectType,
                        LineEmbeds::class.java,
                        LineLinks::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // Absent required values are passed as null here; their mask bits are still set, so
            // the synthetic constructor substitutes each parameter's default.
            return localConstructor.newInstance(
                id,
                shortName,
                title,
                description,
                detail,
                colours,
                mode,
                weighting,
                embeds,
                links,
                href,
                operator,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Line?,
    ) {
        // Writing a null Line is refused; wrapping the adapter with nullSafe() makes a null
        // top-level value serialize as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including those whose value is null; with serializeNulls off,
        // Moshi's writer drops a null value together with its name.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.shortName)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_._title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("detail")
        nullableStringAdapter.toJson(writer, value_.detail)
        writer.name("colors")
        coloursAdapter.toJson(writer, value_.colors)
        writer.name("mode")
        transportModeAdapter.toJson(writer, value_.mode)
        writer.name("weighting")
        nullableIntAdapter.toJson(writer, value_._weighting)
        writer.name("_embedded")
        lineEmbedsAdapter.toJson(writer, value_.embeds)
        writer.name("_links")
        lineLinksAdapter.toJson(writer, value_.links)
        writer.name("href")
        stringAdapter.toJson(writer, value_._href)
        writer.name("operator")
        nullableStringAdapter.toJson(writer, value_._operator)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<Line>? = null
}
