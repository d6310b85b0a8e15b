/*
 * Reads and writes PreferenceEmbed, whose JSON names (preferenceId, optin_optout,
 * descriptionShort, descriptionLong) differ from its property names. fromJson reads all four
 * through one String adapter, rejects an explicit null for any of them, and clears a mask0 bit for
 * each defaulted string it sees. A missing "preferenceId" throws through Util.missingProperty on
 * either branch. Only when type, name and description were all present is the constructor called
 * directly; otherwise the reflected defaults constructor, cached in constructorRef, sets the
 * missing ones to empty strings.
 */
package com.fensanix.api.features.user.terms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see PreferenceEmbed
 */
@Suppress("unused")
class PreferenceEmbedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PreferenceEmbed>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "preferenceId",
        "optin_optout",
        "descriptionShort",
        "descriptionLong"
    )

    /**
     * This adapter is shared by all four string fields, although its label names only id.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<PreferenceEmbed>? = null

    /**
     * The capacity is 37 = 21 + 15 + 1 characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PreferenceEmbed").append(')')
    }

    override fun fromJson(reader: JsonReader): PreferenceEmbed {
        var id: String? = null
        var type: String? = null
        var name: String? = null
        var description: String? = null
        // Bits 1, 2 and 3 stand for type, name and description. Bit 0 stands for id, which has no
        // default, so it stays set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Sets no mask bit; whether id is present is checked after the loop instead.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "preferenceId", reader)
                1 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "optin_optout", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "descriptionShort", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    description = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("description", "descriptionLong", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: reading type, name and description gives -1 & 0xfffffffd & 0xfffffffb &
        // 0xfffffff7 = 0xfffffff1. A body with only preferenceId and descriptionShort leaves
        // 0xfffffffb, so type and description fall back to their default empty strings.
        return if (mask0 == 0xfffffff1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PreferenceEmbed(
                id = id
                    ?: throw Util.missingProperty("id", "preferenceId", reader),
                type = type!!,
                name = name!!,
                description = description!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<PreferenceEmbed> = this.constructorRef
                ?: PreferenceEmbed::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // id is checked before the reflective call, so a missing preferenceId still names the
            // field in the error rather than reaching the constructor.
            localConstructor.newInstance(
                id
                    ?: throw Util.missingProperty("id", "preferenceId", reader),
                type,
                name,
                description,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes the four names in declaration order, each through the same String adapter.
     */
    override fun toJson(writer: JsonWriter, value_: PreferenceEmbed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("preferenceId")
        stringAdapter.toJson(writer, value_.id)
        writer.name("optin_optout")
        stringAdapter.toJson(writer, value_.type)
        writer.name("descriptionShort")
        stringAdapter.toJson(writer, value_.name)
        writer.name("descriptionLong")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
