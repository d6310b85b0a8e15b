/*
 * Reads and writes LineOperator from an object with "id", "code" and "name". No mask or reflective
 * constructor is used, because fromJson passes all three arguments itself. code and name must
 * therefore be present and non-null, while id may be missing or null.
 */
package com.fensanix.api.features.network.lines

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see LineOperator
 */
@Suppress("unused")
class LineOperatorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LineOperator>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "code", "name")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * One non-null string adapter serves both code and name; "code" only labels error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * 34 is 21 for the prefix, 12 for "LineOperator" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("LineOperator").append(')')
    }

    override fun fromJson(reader: JsonReader): LineOperator {
        var id: String? = null
        var code: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                // A JSON null throws at once, while a missing key is caught only after endObject.
                1 -> code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                2 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing code or name throws missingProperty, while a missing id stays null.
        return LineOperator(
            id = id,
            code = code
                ?: throw Util.missingProperty("code", "code", reader),
            name = name
                ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    /**
     * A null operator throws. Otherwise id, code and name are written in that order, and a null id
     * follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: LineOperator?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
