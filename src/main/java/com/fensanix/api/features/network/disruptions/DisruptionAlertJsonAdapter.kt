/*
 * Converts DisruptionAlert objects to and from JSON objects with Moshi, handing each value to a
 * child adapter fetched once from the Moshi instance when the adapter is built. fromJson accepts
 * keys in any order and matches them against options by index. It skips unknown keys, rejects
 * explicit nulls and records in a bitmask which keys were present. When all seven were seen it
 * calls the primary constructor; otherwise it passes the mask to Kotlin's default-argument
 * constructor, looked up by reflection and cached. toJson names all seven keys in a fixed order.
 */
package com.fensanix.api.features.network.disruptions

import com.fensanix.api.features.common.DateRange
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [DisruptionAlert]
 */
class DisruptionAlertJsonAdapter(moshi: Moshi) : JsonAdapter<DisruptionAlert>() {

    /**
     * selectName returns positions in this list, so the when branches 0 to 6 and the bits 1 to 64
     * in fromJson depend on this order; "_embedded" and "_links" are the JSON names for the embeds
     * and links properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "header", "description", "activePeriods", "resolved", "_embedded", "_links")

    /**
     * One adapter serves id, header and description, although it is requested under the field name
     * "id".
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Types.newParameterizedType describes List<DateRange> so Moshi can pick the element adapter
     * for DateRange.
     */
    private val listOfDateRangeAdapter: JsonAdapter<List<DateRange>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DateRange::class.java), emptySet(), "activePeriods")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "resolved")

    private val disruptionAlertEmbedsAdapter: JsonAdapter<DisruptionAlertEmbeds> =
        moshi.adapter(DisruptionAlertEmbeds::class.java, emptySet(), "embeds")

    private val disruptionAlertLinksAdapter: JsonAdapter<DisruptionAlertLinks> =
        moshi.adapter(DisruptionAlertLinks::class.java, emptySet(), "links")

    /**
     * Holds the reflective constructor between calls; two threads may both do the lookup, and
     * either result can be stored.
     */
    @Volatile
    private var constructorRef: Constructor<DisruptionAlert>? = null

    /**
     * Capacity 37 is the exact length of the text built: 21 characters of prefix, 15 of class name
     * and the closing parenthesis.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(").append("DisruptionAlert").append(')') }
    override fun fromJson(reader: JsonReader): DisruptionAlert {
        // Starts with every bit set; each key read clears its own bit, so a bit still set among
        // the low seven means that parameter was absent and must take its default.
        var localUnset = -1
        reader.beginObject()
        var id: String? = null
        var header: String? = null
        var description: String? = null
        var activePeriods: List<DateRange>? = null
        var resolved: Boolean? = false
        var embeds: DisruptionAlertEmbeds? = null
        var links: DisruptionAlertLinks? = null
        while (reader.hasNext()) {
            // Gives the index of the key in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A JSON null here throws, naming both the property and the JSON key, instead
                    // of being treated like an absent key; the same holds for every key below.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    // id owns bit 1, and each later key takes the next power of two, up to 64 for
                    // links.
                    localUnset = localUnset and 1.inv()
                }
                1 -> {
                    header = stringAdapter.fromJson(reader)
                    if (header == null) {
                        throw Util.unexpectedNull("header_", "header", reader)
                    }
                    localUnset = localUnset and 2.inv()
                }
                2 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                    localUnset = localUnset and 4.inv()
                }
                3 -> {
                    activePeriods = listOfDateRangeAdapter.fromJson(reader)
                    if (activePeriods == null) {
                        throw Util.unexpectedNull("activePeriods", "activePeriods", reader)
                    }
                    localUnset = localUnset and 8.inv()
                }
                4 -> {
                    resolved = booleanAdapter.fromJson(reader)
                    if (resolved == null) {
                        throw Util.unexpectedNull("resolved", "resolved", reader)
                    }
                    localUnset = localUnset and 16.inv()
                }
                5 -> {
                    embeds = disruptionAlertEmbedsAdapter.fromJson(reader)
                    if (embeds == null) {
                        throw Util.unexpectedNull("embeds", "_embedded", reader)
                    }
                    localUnset = localUnset and 32.inv()
                }
                6 -> {
                    links = disruptionAlertLinksAdapter.fromJson(reader)
                    if (links == null) {
                        throw Util.unexpectedNull("links", "_links", reader)
                    }
                    localUnset = localUnset and 64.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested content
                    // included, so extra fields in the payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 127.inv() is -128, the value left once all seven bits are cleared; for example, a
        // payload without "_links" keeps bit 64 set, giving -64, and takes the reflective branch.
        if (localUnset == 127.inv()) {
            // All parameters with defaults are set, invoke the constructor directly
            return DisruptionAlert(
                id = id!!,
                header = header!!,
                description = description!!,
                activePeriods = activePeriods!!,
                resolved = resolved!!,
                embeds = embeds!!,
                links = links!!
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructorRef
            // The default-argument constructor takes the seven values, then the mask as an int,
            // then a marker parameter that is passed as null.
            if (localConstructor == null) {
                localConstructor = DisruptionAlert::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, List::class.java,
                    Boolean::class.javaPrimitiveType, DisruptionAlertEmbeds::class.java, DisruptionAlertLinks::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // Kotlin's default-argument constructor gives every parameter whose bit is set in
            // localUnset its declared default, so the nulls held for absent keys are never used.
            return localConstructor.newInstance(
                id, header, description, activePeriods, resolved, embeds, links, localUnset, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DisruptionAlert?) {
        // A null object is rejected rather than written as JSON null; the message points callers
        // to nullSafe() for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("header")
        stringAdapter.toJson(writer, value_.header)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("activePeriods")
        listOfDateRangeAdapter.toJson(writer, value_.activePeriods)
        writer.name("resolved")
        booleanAdapter.toJson(writer, value_.resolved)
        writer.name("_embedded")
        disruptionAlertEmbedsAdapter.toJson(writer, value_.embeds)
        writer.name("_links")
        disruptionAlertLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
