/*
 * Converts LegOperator to and from a JSON object with the keys id, code, name and attributes.
 * fromJson reads each known key through a shared string adapter or a map adapter, rejects an
 * explicit null for any of them, and records absent keys in a bitmask. When every key was present
 * it calls the constructor directly. Otherwise it calls Kotlin's default-argument constructor,
 * looked up once by reflection and cached, so absent members take the class's empty defaults.
 * toJson always writes all four keys.
 */
package com.fensanix.api.features.network.journeyplanner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [LegOperator] with defaults for missing members.
 */
class LegOperatorJsonAdapter(moshi: Moshi) : JsonAdapter<LegOperator>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "code",
        "name",
        "attributes",
    )

    /**
     * Shared by id, code and name.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val mapOfStringNullableStringAdapter: JsonAdapter<Map<String, String?>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            ),
            emptySet(),
            "attributes"
        )

    @Volatile
    private var constructorRef: Constructor<LegOperator>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LegOperator)"

    override fun fromJson(reader: JsonReader): LegOperator? {
        var id: String? = null
        var code: String? = null
        var name: String? = null
        var attributes: Map<String, String?>? = null
        // Bits 0 to 3 stand for id, code, name and attributes; a bit is cleared once its key has
        // been read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null is an error rather than a request for the default, since every
                // LegOperator member is non-null.
                0 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    code = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "code", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    attributes = mapOfStringNullableStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("attributes", "attributes", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()

        // Example: a body with only id and name leaves mask 0xfffffffa, with bits 1 and 3 set.
        // This test fails, and code and attributes fall back to their empty defaults below.
        if (mask == 0.inv() and 0xfffffff0.toInt()) {
            return LegOperator(
                id = id!!,
                code = code!!,
                name = name!!,
                attributes = attributes!!,
            )
        }

        // Concurrent first calls may each look up the constructor; the last write wins and every
        // result is equivalent.
        var localRef = constructorRef
        if (localRef == null) {
            @Suppress("UNCHECKED_CAST")
            localRef = LegOperator::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Map::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        }
        return localRef.newInstance(
            id,
            code,
            name,
            attributes,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: LegOperator?) {
        // Wrap the adapter with nullSafe() to write a null LegOperator.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("attributes")
        mapOfStringNullableStringAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }
}
