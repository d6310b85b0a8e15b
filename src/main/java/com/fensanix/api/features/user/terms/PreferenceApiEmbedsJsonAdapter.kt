/*
 * Converts JSON objects to PreferenceApiEmbeds and back with Moshi, reading only the "preference"
 * array and skipping other keys. One mask bit records whether that key was present. That bit
 * decides between the plain constructor and a cached reflective one that applies the default.
 * toJson writes the key from the current list.
 */
package com.fensanix.api.features.user.terms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PreferenceApiEmbedsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PreferenceApiEmbeds>() {

    private val options: JsonReader.Options = JsonReader.Options.of("preference")

    /**
     * The parameterized type makes Moshi resolve an adapter for the list's PreferenceEmbed
     * elements rather than a raw list.
     */
    private val listOfPreferenceEmbedAdapter: JsonAdapter<MutableList<PreferenceEmbed>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            PreferenceEmbed::class.java), emptySet(), "preference")

    @Volatile
    private var constructorRef: Constructor<PreferenceApiEmbeds>? = null

    /**
     * 41 is the 21 prefix characters, plus 19 for the class name, plus 1 bracket.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PreferenceApiEmbeds").append(')')
    }

    override fun fromJson(reader: JsonReader): PreferenceApiEmbeds {
        var mask0 = -1

        reader.beginObject()
        var preference: MutableList<PreferenceEmbed>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null array throws instead of falling back to the empty default.
                    preference = listOfPreferenceEmbedAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("preference", "preference", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A present key clears bit 0, giving 0xfffffffe; an object without the key leaves mask0 at
        // -1.
        return if (mask0 == 0xfffffffe.toInt()) {
            PreferenceApiEmbeds(
                    preference = preference!!
            )
        } else {
            // With bit 0 still set, the default-argument constructor supplies the empty mutable
            // list declared in PreferenceApiEmbeds.
            val localConstructor = this.constructorRef
                ?: PreferenceApiEmbeds::class.java.getDeclaredConstructor(MutableList::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                    preference,
                    mask0,
                    /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PreferenceApiEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("preference")
        listOfPreferenceEmbedAdapter.toJson(writer, value_.preference)
        writer.endObject()
    }
}
