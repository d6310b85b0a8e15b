/*
 * Converts JSON objects keyed "id", "label", "icon" and "_embedded" into TopupFilter values and
 * back, handing each field to an adapter taken from the supplied Moshi. fromJson gathers the
 * fields into locals plus a bit mask of which defaulted parameters appeared. It then calls either
 * the plain constructor or a defaults constructor found by reflection and cached in
 * constructorRef.
 */
package com.fensanix.api.features.ticketing.tickets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TopupFilterJsonAdapter(
        moshi: Moshi
) : JsonAdapter<TopupFilter>() {
    /**
     * selectName returns an index into this list, so the order here must match the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "icon",
            "_embedded")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "icon")

    private val topupFilterEmbedsAdapter: JsonAdapter<TopupFilterEmbeds> =
            moshi.adapter<TopupFilterEmbeds>(TopupFilterEmbeds::class.java, emptySet(), "embeds")

    /**
     * A volatile cache of the reflective lookup; a race between threads only repeats the same
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TopupFilter>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("TopupFilter").append(')')
    }

    override fun fromJson(reader: JsonReader): TopupFilter {
        var id: String? = null
        var label: String? = null
        var icon: String? = null
        var embeds: TopupFilterEmbeds? = null
        // All bits start set; reading icon clears bit 2 and reading _embedded clears bit 3,
        // matching their constructor positions.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, and an explicit null throws.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
                        "label", reader)
                2 -> {
                    // An explicit null still clears the bit, so it replaces any default for icon.
                    icon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    embeds = topupFilterEmbedsAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("embeds", "_embedded", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // For example, with both icon and _embedded present the mask is 0xfffffff3 and this branch
        // runs; with _embedded absent the mask stays 0xfffffffb and the defaults constructor runs.
        if (mask0 == 0xfffffff3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return TopupFilter(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    label = label ?: throw Util.missingProperty("label", "label", reader),
                    icon = icon,
                    embeds = embeds as TopupFilterEmbeds
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<TopupFilter> = this.constructorRef ?:
            TopupFilter::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, TopupFilterEmbeds::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Mask bits that are still set make the constructor substitute the declared defaults
            // for those arguments and ignore the nulls passed; the last null fills the marker
            // slot. A missing id or label is reported only here, after the whole object has been
            // read.
            return localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    label ?: throw Util.missingProperty("label", "label", reader),
                    icon,
                    embeds,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TopupFilter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("_embedded")
        topupFilterEmbedsAdapter.toJson(writer, value_.embeds)
        writer.endObject()
    }
}
