/*
 * Reads and writes DirectionObjectLinks as a JSON object whose only recognised key is "self",
 * handing the Link value to the Link adapter obtained from Moshi. fromJson walks the object's
 * names, fills self when present and skips everything else. It then builds the result either
 * directly or through the defaults constructor, which is cached in constructorRef after the first
 * lookup. toJson writes the same one-key shape.
 */
package com.fensanix.api.features.network.lines

import com.fensanix.api.features.common.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DirectionObjectLinksJsonAdapter(moshi: Moshi) : JsonAdapter<DirectionObjectLinks>() {
    private val options: JsonReader.Options = JsonReader.Options.of("self")

    private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

    /**
     * Volatile, so a constructor found by one thread is visible to others; a race only repeats the
     * reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DirectionObjectLinks>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("DirectionObjectLinks").append(')')
    }

    override fun fromJson(reader: JsonReader): DirectionObjectLinks {
        var self: Link? = null
        // All bits set means every defaulted parameter is still missing; bit 0 stands for self.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for self throws rather than falling back to the default.
                    self = linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "self", "self", reader
                    )
                    // Clears bit 0 to record that self was read.
                    mask0 = 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When self is absent, the synthetic constructor gets null for self and bit 0 still set,
        // telling it to use the parameter's default.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            DirectionObjectLinks(
                self = self!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<DirectionObjectLinks> = this.constructorRef ?:
                DirectionObjectLinks::class.java.getDeclaredConstructor(Link::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                self,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws here; nullable output needs the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: DirectionObjectLinks?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("self")
        linkAdapter.toJson(writer, value.self)
        writer.endObject()
    }
}
