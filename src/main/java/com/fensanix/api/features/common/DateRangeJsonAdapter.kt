/*
 * Converts a DateRange to and from a JSON object with three optional string fields: start, end,
 * and time_range_display, which maps to timeDisplay. Both directions use the same nullable string
 * adapter. The key spellings in the options table and in toJson must stay in step.
 */
package com.fensanix.api.features.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DateRangeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DateRange>() {
    /**
     * The index order here drives the when in fromJson: 0 is start, 1 is end and 2 is
     * time_range_display. Reordering this list without changing the branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("start", "end", "time_range_display")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "start")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("DateRange").append(')')
    }

    override fun fromJson(reader: JsonReader): DateRange {
        var start: String? = null
        var end: String? = null
        var timeDisplay: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any other key, and that name and its value are skipped. A
            // repeated key overwrites the earlier value, so the last one wins. A missing key
            // leaves its field null.
            when (reader.selectName(options)) {
                0 -> start = nullableStringAdapter.fromJson(reader)
                1 -> end = nullableStringAdapter.fromJson(reader)
                2 -> timeDisplay = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DateRange(
            start = start,
            end = end,
            timeDisplay = timeDisplay
        )
    }

    override fun toJson(writer: JsonWriter, value: DateRange?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start")
        nullableStringAdapter.toJson(writer, value.start)
        writer.name("end")
        nullableStringAdapter.toJson(writer, value.end)
        writer.name("time_range_display")
        nullableStringAdapter.toJson(writer, value.timeDisplay)
        writer.endObject()
    }
}
