/*
 * Converts NetworkChangeLinks to and from JSON with Moshi, passing the single self property to a
 * Link adapter. fromJson records in a one-bit mask whether self appeared. It then calls the plain
 * constructor if self was present, or a cached reflective defaults constructor if it was absent,
 * so that the Kotlin default for self is applied.
 */
package com.fensanix.api.features.network.lines

import com.fensanix.api.features.common.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NetworkChangeLinksJsonAdapter(
        moshi: Moshi
) : JsonAdapter<NetworkChangeLinks>() {

    private val options: JsonReader.Options = JsonReader.Options.of("self")

    private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

    /**
     * Cached after the first lookup and used only for objects where self is missing.
     */
    @Volatile
    private var constructorRef: Constructor<NetworkChangeLinks>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("NetworkChangeLinks").append(')')
    }

    override fun fromJson(reader: JsonReader): NetworkChangeLinks {
        var self: Link? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    self = linkAdapter.fromJson(reader)
                    if (self == null) {
                        throw Util.unexpectedNull("self", "self", reader)
                    }
                    // Clears bit 0, the parameter index of self, so the mask becomes 0xfffffffe
                    // once self has been read.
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
        // Equality means self was present and non-null, which is why the assertion below holds.
        if (mask == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return NetworkChangeLinks(
                    self = self!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor (thus applying Kotlin default
            // values)
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: NetworkChangeLinks::class.java.getDeclaredConstructor(
                    Link::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // When the mask is still -1, bit 0 is set, so the defaults constructor ignores the
            // null self and uses the default Link. For example, {} or an object with only unknown
            // names takes this path.
            return localConstructor.newInstance(
                    self,
                    mask,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Always writes self, since the property cannot be null on the Kotlin side.
     */
    override fun toJson(writer: JsonWriter, value_: NetworkChangeLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("self")
        linkAdapter.toJson(writer, value_.self)
        writer.endObject()
    }
}
