/*
 * Reads and writes TrackingData as a JSON object with "target_uri", "offer_data" and "user_data".
 * fromJson matches each name to its index in options, keeps the last value read for a repeated
 * name, and clears a bit of mask0 for each defaulted map it reads. target_uri has no default, so a
 * missing one throws through Util.missingProperty and an explicit null throws through
 * Util.unexpectedNull. With both maps present the constructor is called directly; otherwise the
 * reflected defaults constructor, cached in constructorRef, fills the gaps with empty maps.
 */
package com.fensanix.api.features.user.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see TrackingData
 */
@Suppress("unused")
class TrackingDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrackingData>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "target_uri",
        "offer_data",
        "user_data"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "target_uri")

    /**
     * One adapter serves both maps, although its label names only offer_data. Values come through
     * Moshi's adapter for Any, so nested JSON arrives as plain maps, lists, strings, numbers,
     * booleans or null.
     */
    private val mapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "offer_data")

    @Volatile
    private var constructorRef: Constructor<TrackingData>? = null

    /**
     * The capacity is 34 = 21 + 12 + 1 characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("TrackingData").append(')')
    }

    override fun fromJson(reader: JsonReader): TrackingData {
        var target_uri: String? = null
        var offer_data: Map<String, Any?>? = null
        var user_data: Map<String, Any?>? = null
        // Bit 1 is offer_data and bit 2 is user_data. Bit 0 belongs to target_uri, which has no
        // default, so it is never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> target_uri = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("target_uri", "target_uri", reader)
                1 -> {
                    offer_data = mapOfStringNullableAnyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("offer_data", "offer_data", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    user_data = mapOfStringNullableAnyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("user_data", "user_data", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: reading both maps gives -1 & 0xfffffffd & 0xfffffffb = 0xfffffff9. Reading only
        // offer_data leaves 0xfffffffd, so the reflective branch runs and user_data becomes an
        // empty map.
        return if (mask0 == 0xfffffff9.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            TrackingData(
                target_uri = target_uri
                    ?: throw Util.missingProperty("target_uri", "target_uri", reader),
                offer_data = offer_data!!,
                user_data = user_data!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<TrackingData> = this.constructorRef
                ?: TrackingData::class.java.getDeclaredConstructor(
                    String::class.java,
                    Map::class.java,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                target_uri
                    ?: throw Util.missingProperty("target_uri", "target_uri", reader),
                offer_data,
                user_data,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes all three names even when a map is empty, so the output always holds every field.
     */
    override fun toJson(writer: JsonWriter, value_: TrackingData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target_uri")
        stringAdapter.toJson(writer, value_.target_uri)
        writer.name("offer_data")
        mapOfStringNullableAnyAdapter.toJson(writer, value_.offer_data)
        writer.name("user_data")
        mapOfStringNullableAnyAdapter.toJson(writer, value_.user_data)
        writer.endObject()
    }
}
