/*
 * Reads and writes TopupFilterEmbeds as a JSON object with one key, "filter_option", holding an
 * array of options. fromJson uses a single mask bit to track whether that key appeared. If it did,
 * the list goes straight to the constructor. If it did not, a cached reflective constructor is
 * called with the mask, so options falls back to its empty-list default.
 */
package com.fensanix.api.features.ticketing.tickets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TopupFilterEmbedsJsonAdapter(moshi: Moshi) : JsonAdapter<TopupFilterEmbeds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("filter_option")
    private val listOfTopupFilterOptionAdapter: JsonAdapter<List<TopupFilterOption>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TopupFilterOption::class.java),
            emptySet(), "options")
    @Volatile
    private var constructorRef: Constructor<TopupFilterEmbeds>? = null
    override fun fromJson(reader: JsonReader): TopupFilterEmbeds {
        var options_: List<TopupFilterOption>? = null
        // Bit 0 is cleared once "filter_option" has been read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    options_ = listOfTopupFilterOptionAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("options_", "filter_option", reader)
                    // Assigning 0xfffffffe outright has the same effect as clearing bit 0, because
                    // this is the only property.
                    mask0 = 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe as an Int is -2, and the mask only reaches it when "filter_option" was read.
        return if (mask0 == 0xfffffffe.toInt()) {
            TopupFilterEmbeds(options_ as List<TopupFilterOption>)
        } else {
            // Without the key, the mask stays -1, and its set bit 0 tells this constructor to use
            // the declared default for options.
            val localConstructor: Constructor<TopupFilterEmbeds> =
                    constructorRef ?: TopupFilterEmbeds::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { constructorRef = it }
            // The null fills the marker parameter that the defaults constructor expects after the
            // mask.
            localConstructor.newInstance(options_, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TopupFilterEmbeds?) {
        // A null value throws, while an empty options list is written as an empty JSON array.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filter_option")
        listOfTopupFilterOptionAdapter.toJson(writer, value_.options)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TopupFilterEmbeds)"
    }
}
