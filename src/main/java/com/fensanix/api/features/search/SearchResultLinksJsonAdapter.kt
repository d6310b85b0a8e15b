/*
 * Converts the JSON object for SearchResultLinks to and from Kotlin with Moshi, handling only the
 * "naptan:stop" key and passing its value to a Stop adapter obtained from the given Moshi.
 * fromJson uses a bit mask to record whether that key appeared. If it did, the constructor is
 * called directly. If not, a reflective constructor that takes the mask lets the class apply its
 * own default for stop. That constructor is looked up once and kept in a volatile field shared by
 * later calls.
 */
package com.fensanix.api.features.search

import com.fensanix.api.features.network.stops.Stop
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * `JsonAdapter` for [SearchResultLinks].
 */
class SearchResultLinksJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResultLinks>() {
    private val options: JsonReader.Options = JsonReader.Options.of("naptan:stop")
    private val nullableStopAdapter: JsonAdapter<Stop?> = moshi.adapter(
        Stop::class.java, emptySet(), "stop")
    @Volatile
    private var constructorRef: Constructor<SearchResultLinks>? = null
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("SearchResultLinks").append(')') }

    override fun fromJson(reader: JsonReader): SearchResultLinks? {
        reader.beginObject()
        var stop: Stop? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    stop = nullableStopAdapter.fromJson(reader)
                    // Clearing bit 0 marks stop as read; starting from -1 (all bits set), the mask
                    // becomes 0xfffffffe.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Keys other than "naptan:stop" are dropped along with their values, so other
                    // link entries do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with "naptan:stop" ends with mask 0xfffffffe and takes the direct
        // call, while {} keeps -1 and takes the reflective path.
        return if (mask0 == 0xfffffffe.toInt()) {
            SearchResultLinks(
                stop = stop
            )
        } else {
            // The constructor signature is (Stop, int mask, DefaultConstructorMarker), and set
            // bits in the mask name the parameters to default. If two threads race here, the
            // lookup simply runs twice.
            val localConstructor: Constructor<SearchResultLinks> = this.constructorRef ?:
            SearchResultLinks::class.java.getDeclaredConstructor(Stop::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
            localConstructor.newInstance(
                stop,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SearchResultLinks?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("naptan:stop")
        nullableStopAdapter.toJson(writer, value.stop)
        writer.endObject()
    }
}
