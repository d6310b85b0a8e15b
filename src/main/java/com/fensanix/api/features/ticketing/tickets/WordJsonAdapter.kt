/*
 * Converts a Word to and from a JSON object with the keys "word", "start" and "end". All three
 * keys are required and none may be null. fromJson walks the object key by key, matching each name
 * against options and decoding it through the String or DateTime adapter taken from Moshi at
 * construction. toJson writes the same three keys back in a fixed order. Word has no defaulted
 * parameters, so there is no presence mask and no reflective constructor here.
 */
package com.fensanix.api.features.ticketing.tickets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

/**
 * @see Word
 */
@Suppress("unused")
class WordJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Word>() {
    /**
     * selectName returns the position of a name in this list, so this order must stay in step with
     * the branches 0, 1 and 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("word", "start", "end")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "word")

    private val dateTimeAdapter: JsonAdapter<DateTime> =
        moshi.adapter(DateTime::class.java, emptySet(), "start")

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Word").append(')')
    }

    override fun fromJson(reader: JsonReader): Word {
        var word: String? = null
        var start: DateTime? = null
        var end: DateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key simply overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> word = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("word", "word", reader)
                1 -> start = dateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("start", "start", reader)
                2 -> end = dateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("end", "end", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A JSON null fails earlier with unexpectedNull, while a key that never appeared fails
        // here with missingProperty. For example, an object with only "word" and "start" throws
        // for "end".
        return Word(
            word = word
                ?: throw Util.missingProperty("word", "word", reader),
            start = start
                ?: throw Util.missingProperty("start", "start", reader),
            end = end
                ?: throw Util.missingProperty("end", "end", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Word?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("word")
        stringAdapter.toJson(writer, value_.word)
        writer.name("start")
        dateTimeAdapter.toJson(writer, value_.start)
        writer.name("end")
        dateTimeAdapter.toJson(writer, value_.end)
        writer.endObject()
    }
}
