/*
 * Turns a direction object into DirectionObject and back. type, origin and destination share one
 * nullable string adapter, the via points go through a string list adapter, and "_links" goes
 * through the DirectionObjectLinks adapter. fromJson records in a mask which of the five keys
 * appeared. When all of them did, it calls the constructor directly; otherwise it calls the Kotlin
 * defaults constructor, which is found once by reflection and cached in constructorRef. toJson
 * writes the five keys in declaration order.
 */
package com.fensanix.api.features.network.lines

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see DirectionObject
 */
@Suppress("unused")
class DirectionObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DirectionObject>() {
    /**
     * The order of this list fixes both the when branches in fromJson and the mask bits 0 to 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "origin",
        "destination",
        "viaPoints",
        "_links"
    )

    /**
     * Shared by type, origin and destination. The "type" argument only labels error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val arrayListOfStringAdapter: JsonAdapter<ArrayList<String>> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, String::class.java),
            emptySet(), "viaPoints")

    /**
     * A non-null adapter, like the list adapter above it, so neither value may be null in the
     * JSON.
     */
    private val directionObjectLinksAdapter: JsonAdapter<DirectionObjectLinks> =
        moshi.adapter(DirectionObjectLinks::class.java, emptySet(), "links")

    @Volatile
    private var constructorRef: Constructor<DirectionObject>? = null

    /**
     * 37 is 21 for the prefix, 15 for "DirectionObject" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("DirectionObject").append(')')
    }

    override fun fromJson(reader: JsonReader): DirectionObject {
        var type: String? = null
        var origin: String? = null
        var destination: String? = null
        var viaPoints: ArrayList<String>? = null
        var links: DirectionObjectLinks? = null
        // Bits 0 to 4 follow type, origin, destination, viaPoints and _links in that order.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    origin = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    destination = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // An explicit null throws. A missing key instead leaves bit 3 set, so the
                    // empty-list default applies.
                    viaPoints = arrayListOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("viaPoints", "viaPoints", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // In the same way, "_links": null throws, while a missing "_links" falls back
                    // to a new DirectionObjectLinks.
                    links = directionObjectLinksAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("links", "_links", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared, meaning every key was seen. The !!
        // below cannot fail because those bits are cleared only after a non-null value was stored.
        return if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            DirectionObject(
                type = type,
                origin = origin,
                destination = destination,
                viaPoints = viaPoints!!,
                links = links!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<DirectionObject> = this.constructorRef
                ?: DirectionObject::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ArrayList::class.java,
                    DirectionObjectLinks::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // For example, a body with just "type" and "_links" leaves the mask at 0xffffffee.
            // origin and destination then default to null and viaPoints to an empty ArrayList.
            localConstructor.newInstance(
                type,
                origin,
                destination,
                viaPoints,
                links,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null DirectionObject throws. Null strings inside follow the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: DirectionObject?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("origin")
        nullableStringAdapter.toJson(writer, value_.origin)
        writer.name("destination")
        nullableStringAdapter.toJson(writer, value_.destination)
        writer.name("viaPoints")
        arrayListOfStringAdapter.toJson(writer, value_.viaPoints)
        writer.name("_links")
        directionObjectLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
