/*
 * Maps JSON objects to Leg with Moshi, reading thirteen keys through typed delegate adapters. The
 * nested "_embedded" and "_links" objects go through the LegEmbeds and LegLinks adapters. fromJson
 * fails on a JSON null for distance, mode, paces, expectedStateAffectsTransfers or notes, and it
 * skips unknown keys. It tracks which keys appeared in a bit mask: when every key is present it
 * calls Leg's plain constructor, and otherwise it calls a defaults constructor found by reflection
 * and cached in constructorRef. toJson writes the keys that fromJson reads, with "headsign" taken
 * from the headsign property.
 */
package com.fensanix.api.features.network.journeyplanner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import net.callumtaylor.geojson.LineString
import org.joda.time.DateTime
import java.lang.reflect.Constructor

class LegJsonAdapter(moshi: Moshi) : JsonAdapter<Leg>() {
    /**
     * This is filled on the first read that misses any key and is reused afterwards. A race
     * between threads only repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Leg>? = null

    /**
     * Each when branch in fromJson uses a key's index in this list, so reordering keys here
     * requires renumbering those branches and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("departureDateTime",
            "arrivalDateTime", "distance", "mode", "path", "paces", "headsign",
            "expectedDepartureDateTime", "expectedState", "expectedStateAffectsTransfers",
            "notes", "_embedded", "_links")

    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
            moshi.adapter<DateTime?>(DateTime::class.java, emptySet(), "departureDateTime")

    /**
     * distance and mode share this adapter and are required to be non-null: fromJson turns a JSON
     * null for either of them into an error rather than storing it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "distance")

    private val nullableLineStringAdapter: JsonAdapter<LineString?> =
            moshi.adapter<LineString?>(LineString::class.java, emptySet(), "path")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "paces")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "headsign")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "expectedStateAffectsTransfers")

    private val listOfLegNoteAdapter: JsonAdapter<List<LegNote>> =
            moshi.adapter<List<LegNote>>(Types.newParameterizedType(List::class.java,
            LegNote::class.java), emptySet(), "notes")

    private val nullableLegEmbedsAdapter: JsonAdapter<LegEmbeds?> =
            moshi.adapter<LegEmbeds?>(LegEmbeds::class.java, emptySet(), "embeds")

    private val nullableLegLinksAdapter: JsonAdapter<LegLinks?> =
            moshi.adapter<LegLinks?>(LegLinks::class.java, emptySet(), "links")

    override fun toString(): String = buildString(25) { append("GeneratedJsonAdapter(").append("Leg")
            .append(')') }

    override fun fromJson(reader: JsonReader): Leg {
        var departureDateTime: DateTime? = null
        var arrivalDateTime: DateTime? = null
        var distance: String? = null
        var mode: String? = null
        var path: LineString? = null
        // paces and expectedStateAffectsTransfers start at 0 and false instead of null. This is
        // because newInstance cannot unbox null into the primitive int and boolean parameters of
        // the defaults constructor. When their keys are absent, their bits stay set and Leg's
        // defaults replace these values.
        var paces: Int? = 0
        var headSign: String? = null
        var expectedDepartureDateTime: DateTime? = null
        var expectedState: String? = null
        var expectedStateAffectsTransfers: Boolean? = false
        var notes: List<LegNote>? = null
        var embeds: LegEmbeds? = null
        var links: LegLinks? = null
        // Bit n corresponds to option index n, for 13 bits in all. A field whose bit is still set
        // after the loop takes its declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    departureDateTime = nullableDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    arrivalDateTime = nullableDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    distance = stringAdapter.fromJson(reader)
                    // Util.unexpectedNull reports both the property name and the JSON name along
                    // with the reader's path. As a result, a key that is present can never leave
                    // distance null.
                    if (distance == null) {
                        throw Util.unexpectedNull("distance", "distance", reader)
                    }

                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    mode = stringAdapter.fromJson(reader)
                    if (mode == null) {
                        throw Util.unexpectedNull("mode", "mode", reader)
                    }

                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    path = nullableLineStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    paces = intAdapter.fromJson(reader)
                    // A Kotlin Int never comes back as null from this adapter unless the JSON
                    // value itself is null, and that case is rejected here instead of leaving the
                    // 0 in place.
                    if (paces == null) {
                        throw Util.unexpectedNull("paces", "paces", reader)
                    }

                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    headSign = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    expectedDepartureDateTime = nullableDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    expectedState = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    // A JSON null for this flag is rejected, so the false it starts with survives
                    // only when the key is absent.
                    expectedStateAffectsTransfers = booleanAdapter.fromJson(reader)
                    if (expectedStateAffectsTransfers == null) {
                        throw Util.unexpectedNull("expectedStateAffectsTransfers",
                                "expectedStateAffectsTransfers", reader)
                    }

                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    notes = listOfLegNoteAdapter.fromJson(reader)
                    if (notes == null) {
                        throw Util.unexpectedNull("notes", "notes", reader)
                    }

                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    // A JSON null for "_embedded" still clears bit 11, so embeds becomes null
                    // instead of taking Leg's default.
                    embeds = nullableLegEmbedsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    links = nullableLegLinksAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue skips a whole nested object or array, so unknown keys of any shape
                    // are passed over.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFE000 is -1 with bits 0 through 12 cleared, so all 13 keys were read. In that case
        // the !! below cannot fail, because every required field was read and null-checked. For
        // example, JSON with only distance and mode clears 0x4 and 0x8, which gives 0xFFFFFFF3 and
        // sends the call to the reflective branch.
        if (mask0 == 0xFFFFE000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Leg(
                departureDateTime,
                arrivalDateTime,
                distance!!,
                mode!!,
                path,
                paces!!,
                headSign,
                expectedDepartureDateTime,
                expectedState,
                expectedStateAffectsTransfers!!,
                notes!!,
                embeds,
                links
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor to fill in the missing values
            val localConstructor: Constructor<Leg> = this.constructorRef ?:
                    Leg::class.java.getDeclaredConstructor(DateTime::class.java, DateTime::class.java,
                    String::class.java, String::class.java, LineString::class.java,
                    Int::class.javaPrimitiveType, String::class.java, DateTime::class.java,
                    String::class.java, Boolean::class.javaPrimitiveType, List::class.java,
                    LegEmbeds::class.java, LegLinks::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

            // The arguments follow the getDeclaredConstructor list above: thirteen fields, then
            // the mask, then null for the marker. Fields whose bits stay set, such as distance
            // when it is absent, may be null here and get Leg's defaults instead.
            return localConstructor.newInstance(
                departureDateTime,
                arrivalDateTime,
                distance,
                mode,
                path,
                paces,
                headSign,
                expectedDepartureDateTime,
                expectedState,
                expectedStateAffectsTransfers,
                notes,
                embeds,
                links,
                mask0,
                null
            )
        }
    }

    /**
     * The keys are written in option order. The required String, Int, Boolean and List values go
     * through their non-null adapters, while the other values go through nullable ones.
     */
    override fun toJson(writer: JsonWriter, value_: Leg?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("departureDateTime")
        nullableDateTimeAdapter.toJson(writer, value_.departureDateTime)
        writer.name("arrivalDateTime")
        nullableDateTimeAdapter.toJson(writer, value_.arrivalDateTime)
        writer.name("distance")
        stringAdapter.toJson(writer, value_.distance)
        writer.name("mode")
        stringAdapter.toJson(writer, value_.mode)
        writer.name("path")
        nullableLineStringAdapter.toJson(writer, value_.path)
        writer.name("paces")
        intAdapter.toJson(writer, value_.paces)
        writer.name("headsign")
        nullableStringAdapter.toJson(writer, value_.headsign)
        writer.name("expectedDepartureDateTime")
        nullableDateTimeAdapter.toJson(writer, value_.expectedDepartureDateTime)
        writer.name("expectedState")
        nullableStringAdapter.toJson(writer, value_.expectedState)
        writer.name("expectedStateAffectsTransfers")
        booleanAdapter.toJson(writer, value_.expectedStateAffectsTransfers)
        writer.name("notes")
        listOfLegNoteAdapter.toJson(writer, value_.notes)
        writer.name("_embedded")
        nullableLegEmbedsAdapter.toJson(writer, value_.embeds)
        writer.name("_links")
        nullableLegLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
