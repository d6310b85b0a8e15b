/*
 * Converts a WhatsOnLocalDate to and from a {"value": ...} object whose value is handed to moshi's
 * LocalDate adapter, so that adapter, not this one, decides the date's text form. Other keys are
 * skipped when reading.
 */
package com.fensanix.api.features.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.LocalDate

/**
 * @see WhatsOnLocalDate
 */
@Suppress("unused")
class WhatsOnLocalDateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WhatsOnLocalDate>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    /**
     * Taken from moshi when this adapter is built, so the date format follows whatever LocalDate
     * adapter that Moshi instance provides.
     */
    private val localDateAdapter: JsonAdapter<LocalDate> =
        moshi.adapter(LocalDate::class.java, emptySet(), "localDate")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("WhatsOnLocalDate").append(')')
    }

    override fun fromJson(reader: JsonReader): WhatsOnLocalDate {
        var localDate: LocalDate? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The "value" key fills localDate. A JSON null throws, naming both the property
                // and the key.
                0 -> localDate = localDateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("localDate", "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Without a "value" key, as in {}, reading fails here instead of yielding a default date.
        return WhatsOnLocalDate(
            localDate = localDate
                ?: throw Util.missingProperty("localDate", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WhatsOnLocalDate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        localDateAdapter.toJson(writer, value_.localDate)
        writer.endObject()
    }
}
