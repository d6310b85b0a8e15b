/*
 * Reads and writes PreferenceApiResponse, mapping JSON "preferences" to the properties map of
 * Boolean values and "_embedded" to the nullable embeds. fromJson tracks in mask0 which of the two
 * it read. It calls the constructor directly when both were present, and otherwise calls the
 * reflected defaults constructor cached in constructorRef, which gives an empty map and null.
 * Unknown names are skipped, and a null "preferences" throws.
 */
package com.fensanix.api.features.user.terms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see PreferenceApiResponse
 */
@Suppress("unused")
class PreferenceApiResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PreferenceApiResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("preferences", "_embedded")

    /**
     * Boolean::class.javaObjectType gives java.lang.Boolean, because a type argument of Map must
     * be a boxed type.
     */
    private val mapOfStringBooleanAdapter: JsonAdapter<Map<String, Boolean>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Boolean::class.javaObjectType),
            emptySet(), "properties")

    /**
     * Unlike the other fields, this adapter's result is nullable, so a JSON null for "_embedded"
     * is accepted.
     */
    private val nullablePreferenceApiEmbedsAdapter: JsonAdapter<PreferenceApiEmbeds?> =
        moshi.adapter(PreferenceApiEmbeds::class.java, emptySet(), "embeds")

    @Volatile
    private var constructorRef: Constructor<PreferenceApiResponse>? = null

    /**
     * The capacity is 43 = 21 + 21 + 1 characters.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PreferenceApiResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): PreferenceApiResponse {
        var properties: Map<String, Boolean>? = null
        var embeds: PreferenceApiEmbeds? = null
        // Bit 0 is properties and bit 1 is embeds. Both start set, which means "use the default".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    properties = mapOfStringBooleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("properties", "preferences", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // An explicit null still clears bit 1, so it counts as given rather than
                    // defaulted; either way embeds ends up null.
                    embeds = nullablePreferenceApiEmbedsAdapter.fromJson(reader)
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
        // Example: reading both names gives -1 & 0xfffffffe & 0xfffffffd = 0xfffffffc.
        // {"preferences":{"a":true}} alone leaves 0xfffffffd and takes the reflective branch.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PreferenceApiResponse(
                properties = properties!!,
                embeds = embeds
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<PreferenceApiResponse> = this.constructorRef
                ?: PreferenceApiResponse::class.java.getDeclaredConstructor(
                    Map::class.java,
                    PreferenceApiEmbeds::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                properties,
                embeds,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PreferenceApiResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("preferences")
        mapOfStringBooleanAdapter.toJson(writer, value_.properties)
        writer.name("_embedded")
        // Writes "_embedded" even when embeds is null.
        nullablePreferenceApiEmbedsAdapter.toJson(writer, value_.embeds)
        writer.endObject()
    }
}
