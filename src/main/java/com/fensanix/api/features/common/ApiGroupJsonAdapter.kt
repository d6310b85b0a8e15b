/*
 * Reads and writes ApiGroup as a JSON object with "name", "property" and "value", each a nullable
 * string read by one shared adapter. fromJson tracks in a bitmask which names appeared and calls
 * the plain constructor only when all three did. Otherwise it calls the defaults constructor,
 * which is found once by reflection and cached. Unknown names are skipped, so extra fields do not
 * fail the read.
 */
package com.fensanix.api.features.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see ApiGroup
 */
@Suppress("unused")
class ApiGroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiGroup>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "property", "value")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<ApiGroup>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ApiGroup").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiGroup {
        var name: String? = null
        var property: String? = null
        var value: String? = null
        // Bits 0, 1 and 2 stand for name, property and value. Each bit starts set and is cleared
        // when its name is read, even if the value is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    property = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    value = nullableStringAdapter.fromJson(reader)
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
        // 0xfffffff8 is -1 with the low three bits cleared. For {"name":"Zones","value":"zone"},
        // mask0 ends at 0xfffffffa; bit 1 is still set, so the defaults constructor gives property
        // its default of null.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ApiGroup(
                name = name,
                property = property,
                value = value
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ApiGroup> = this.constructorRef
                ?: ApiGroup::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The set bits in mask0 tell the defaults constructor which arguments to replace with
            // their defaults, and the trailing null fills the marker parameter.
            localConstructor.newInstance(
                name,
                property,
                value,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiGroup?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three names are always written in the same order, nulls included, subject to the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("property")
        nullableStringAdapter.toJson(writer, value_.property)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
