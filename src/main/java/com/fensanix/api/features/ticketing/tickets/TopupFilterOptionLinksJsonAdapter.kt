/*
 * Converts TopupFilterOptionLinks to and from a JSON object whose only known member is an optional
 * "view", handled by a nullable Link adapter taken from the given Moshi. When reading, a bit mask
 * records whether "view" appeared. If it did, the plain constructor is called; if not, Kotlin's
 * default-argument constructor is called through reflection so the class's own default applies.
 */
package com.fensanix.api.features.ticketing.tickets

import com.fensanix.api.features.common.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class TopupFilterOptionLinksJsonAdapter(moshi: Moshi) : JsonAdapter<TopupFilterOptionLinks>() {
    private val options: JsonReader.Options = JsonReader.Options.of("view")

    private val nullableLinkAdapter: JsonAdapter<Link?> = moshi.adapter<Link?>(Link::class.java, emptySet(),
            "view")

    /**
     * Caches the reflective constructor lookup. Concurrent first calls may each look it up, but
     * whichever write lands stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TopupFilterOptionLinks>? = null

    override fun fromJson(reader: JsonReader): TopupFilterOptionLinks {
        var view: Link? = null
        // All bits start set. Bit 0 stands for the view parameter and is cleared once "view" is
        // read, even if its value was JSON null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    view = nullableLinkAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: with "view" present the mask is 0xfffffffe and this branch runs; without it the
        // mask stays -1, so bit 0 tells the default-argument constructor to use the default.
        if (mask == 0xfffffffe.toInt()) {
            // Every parameter with a default was read, so the constructor can be called directly.
            return TopupFilterOptionLinks(
                    view = view
            )
        } else {
            val localConstructor = this.constructorRef
            val constructorToUse =
                    localConstructor ?: TopupFilterOptionLinks::class.java.getDeclaredConstructor(Link::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            return constructorToUse.newInstance(view, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TopupFilterOptionLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("view")
        nullableLinkAdapter.toJson(writer, value_.view)
        writer.endObject()
    }

    /**
     * The capacity matches the result's length: 21 + 22 + 1 = 44 characters.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("TopupFilterOptionLinks").append(')')
    }
}
