/*
 * Moshi adapter that turns the search embeds JSON object into SearchResultsApiEmbeds and back,
 * handling only the "place" key, whose array goes through an ArrayList<SearchPlace> adapter built
 * from the given Moshi. fromJson tracks in a bit mask whether "place" appeared. If it did, the
 * constructor is called directly. Otherwise a cached reflective constructor lets the class default
 * of an empty list apply. toJson writes an object holding that single key.
 */
package com.fensanix.api.features.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchResultsApiEmbedsJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResultsApiEmbeds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("place")
    /**
     * The parameterized ArrayList<SearchPlace> type makes Moshi supply a list adapter that decodes
     * each element as a SearchPlace.
     */
    private val arrayListOfSearchPlaceAdapter: JsonAdapter<ArrayList<SearchPlace>> = moshi.adapter(
            Types.newParameterizedType(ArrayList::class.java, SearchPlace::class.java),
            emptySet(), "place")
    @Volatile
    private var constructorRef: Constructor<SearchResultsApiEmbeds>? = null
    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("SearchResultsApiEmbeds").append(')') }

    override fun fromJson(reader: JsonReader): SearchResultsApiEmbeds? {
        reader.beginObject()
        var place: ArrayList<SearchPlace>? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for "place" throws a JsonDataException naming the
                    // path, because the property is non-null. A missing key is instead covered by
                    // the class default.
                    place = arrayListOfSearchPlaceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("place", "place", reader)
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
        // Example: {"place":[...]} clears bit 0 to give 0xfffffffe, so place is set and the
        // non-null assertion holds. {} keeps -1, and place gets its default.
        return if (mask0 == 0xfffffffe.toInt()) {
            SearchResultsApiEmbeds(
                    place = place!!
            )
        } else {
            // The constructor (ArrayList, int mask, DefaultConstructorMarker) is cached after the
            // first lookup; the trailing null fills the marker slot.
            val localConstructor: Constructor<SearchResultsApiEmbeds> = this.constructorRef ?:
            SearchResultsApiEmbeds::class.java.getDeclaredConstructor(ArrayList::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
            localConstructor.newInstance(
                    place,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SearchResultsApiEmbeds?) {
        if (value == null) {
            // Null values are refused here; a caller that needs null written must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("place")
        arrayListOfSearchPlaceAdapter.toJson(writer, value.place)
        writer.endObject()
    }
}
