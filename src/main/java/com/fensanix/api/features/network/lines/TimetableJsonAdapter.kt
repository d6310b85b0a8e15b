/*
 * Reads a timetable body's "_links" and "_embedded" objects into Timetable through the
 * TimetableLinks and TimetableEmbeds adapters, and writes them back in that order. Both values
 * must be non-null when present. A mask of the keys seen decides between the plain constructor and
 * the Kotlin defaults constructor, which is fetched by reflection once and kept in constructorRef.
 */
package com.fensanix.api.features.network.lines

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see Timetable
 */
@Suppress("unused")
class TimetableJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Timetable>() {
    private val options: JsonReader.Options = JsonReader.Options.of("_links", "_embedded")

    /**
     * These adapters are non-null, so an explicit null for either key throws instead of being
     * stored.
     */
    private val timetableLinksAdapter: JsonAdapter<TimetableLinks> =
        moshi.adapter(TimetableLinks::class.java, emptySet(), "links")

    private val timetableEmbedsAdapter: JsonAdapter<TimetableEmbeds> =
        moshi.adapter(TimetableEmbeds::class.java, emptySet(), "embeds")

    @Volatile
    private var constructorRef: Constructor<Timetable>? = null

    /**
     * 31 is 21 for the prefix, 9 for "Timetable" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Timetable").append(')')
    }

    override fun fromJson(reader: JsonReader): Timetable {
        var links: TimetableLinks? = null
        var embeds: TimetableEmbeds? = null
        // Bit 0 tracks "_links" and bit 1 tracks "_embedded".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A value is assigned only when it is non-null, so a cleared bit always means
                    // a real object was read.
                    links = timetableLinksAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("links", "_links", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    embeds = timetableEmbedsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("embeds", "_embedded", reader)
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
        // 0xfffffffc means both keys appeared, which is why the !! below cannot throw.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Timetable(
                links = links!!,
                embeds = embeds!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Timetable> = this.constructorRef
                ?: Timetable::class.java.getDeclaredConstructor(
                    TimetableLinks::class.java,
                    TimetableEmbeds::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // When a key was absent, its local is null but its bit is still set, so the defaults
            // constructor supplies that parameter's default. For example, a body with only
            // "_links" gives a mask of 0xfffffffe.
            localConstructor.newInstance(
                links,
                embeds,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null Timetable throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Timetable?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_links")
        timetableLinksAdapter.toJson(writer, value_.links)
        writer.name("_embedded")
        timetableEmbedsAdapter.toJson(writer, value_.embeds)
        writer.endObject()
    }
}
