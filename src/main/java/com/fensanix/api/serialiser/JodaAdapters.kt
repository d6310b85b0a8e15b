package com.fensanix.api.serialiser

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat

/**
 * joda DateTime as ISO-8601 text ("2024-05-01T10:15:00.000+01:00"), read into the device's time
 * zone; a number is read as milliseconds since the epoch.
 */
internal class DateTimeAdapter {
    private val parser = ISODateTimeFormat.dateTimeParser()
    private val printer = ISODateTimeFormat.dateTime()

    @FromJson
    fun fromJson(reader: JsonReader): DateTime? = when (reader.peek()) {
        JsonReader.Token.NULL -> reader.nextNull()
        JsonReader.Token.NUMBER -> DateTime(reader.nextLong())
        else -> reader.nextString().takeIf { it.isNotBlank() }?.let { parser.parseDateTime(it) }
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: DateTime?) {
        if (value == null) writer.nullValue() else writer.value(printer.print(value))
    }
}

/**
 * joda LocalDate as an ISO date ("2024-05-01"); a date-time is cut to its date.
 */
internal class LocalDateAdapter {

    @FromJson
    fun fromJson(reader: JsonReader): LocalDate? = when (reader.peek()) {
        JsonReader.Token.NULL -> reader.nextNull()
        else -> reader.nextString().takeIf { it.isNotBlank() }?.let { LocalDate.parse(it.substringBefore('T')) }
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: LocalDate?) {
        if (value == null) writer.nullValue() else writer.value(value.toString())
    }
}
