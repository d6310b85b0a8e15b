/*
 * Converts TimetableLink to and from its JSON object with Moshi, matching "href" and "direction"
 * by their position in a fixed options table. fromJson records in a bit mask whether the defaulted
 * parameter appeared. It then calls either the plain constructor or, when that parameter was
 * absent, a defaults constructor found by reflection and cached for later calls. toJson writes
 * both keys back in the same order through the same two string adapters.
 */
package com.fensanix.api.features.network.lines

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see TimetableLink
 */
@Suppress("unused")
class TimetableLinkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TimetableLink>() {
    /**
     * selectName returns an index into this table, so 0 is href and 1 is direction; reordering the
     * names means reordering the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("href", "direction")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "href")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "direction")

    /**
     * Filled by the first reflective lookup and reused afterwards; volatile so other threads see
     * the cached value, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TimetableLink>? = null

    /**
     * The capacity of 35 is the exact length of the text built here.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("TimetableLink").append(')')
    }

    override fun fromJson(reader: JsonReader): TimetableLink {
        var href: String? = null
        var direction: String? = null
        // A set bit tells the defaults constructor to use that parameter's default. Only
        // direction, parameter 1, has a default, so its bit is 2, and clearing it gives
        // 0xfffffffd.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // href has no default and so no mask bit. A JSON null fails here at once, while an
                // absent href fails only after the whole object is read.
                0 -> href = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("href", "href", reader)
                1 -> {
                    direction = nullableStringAdapter.fromJson(reader)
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
        // With direction present the mask is exactly 0xfffffffd. With it absent the mask stays -1,
        // bit 1 is still set, and the defaults constructor sets direction to null.
        return if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            TimetableLink(
                href = href
                    ?: throw Util.missingProperty("href", "href", reader),
                direction = direction
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<TimetableLink> = this.constructorRef
                ?: TimetableLink::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                href
                    ?: throw Util.missingProperty("href", "href", reader),
                direction,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TimetableLink?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("href")
        stringAdapter.toJson(writer, value_.href)
        writer.name("direction")
        nullableStringAdapter.toJson(writer, value_.direction)
        writer.endObject()
    }
}
