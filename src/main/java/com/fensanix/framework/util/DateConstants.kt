/*
 * Shared Joda-Time formatters for display and API dates. Most use withOffsetParsed, so a parsed
 * DateTime keeps the offset written in the text instead of switching to the default zone; the two
 * API formats do not.
 */
package com.fensanix.framework.util

import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

object DateConstants {
    val TIME_FORMAT: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm").withOffsetParsed()
    val CLOCK_FORMAT: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm:ss").withOffsetParsed()

    val DATE_FORMAT: DateTimeFormatter = DateTimeFormat.forPattern("dd/MM/yyyy").withOffsetParsed()

    val MONTH: DateTimeFormatter = DateTimeFormat.forPattern("MMM").withOffsetParsed()
    val DAY_OF_WEEK: DateTimeFormatter = DateTimeFormat.forPattern("E").withOffsetParsed()

    /**
     * Z parses and prints offsets without a colon, e.g. +0100.
     */
    val API_DATE_WITH_TIME_FORMAT: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ")
    /**
     * Declared var, so any caller can swap this shared formatter for everyone.
     */
    var API_DATE_FORMAT: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")
    /**
     * The quoted 'ordinal' is printed as literal text after the day number; E gives the short day
     * name and MMM the short month.
     */
    val LONG_DATE_WITH_DAY_NO_YEAR: DateTimeFormatter = DateTimeFormat.forPattern("E d'ordinal' MMM").withOffsetParsed()
    val LONG_DATE_NO_YEAR: DateTimeFormatter = DateTimeFormat.forPattern("d'ordinal' MMM").withOffsetParsed()
    val LONG_DATE_WITH_YEAR: DateTimeFormatter = DateTimeFormat.forPattern("d'ordinal' MMM YYYY").withOffsetParsed()
    val ABSOLUTE_DATE_NO_YEAR: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm, d'ordinal' MMM").withOffsetParsed()
    val ABSOLUTE_DATE_WITH_DAY_NO_YEAR: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm, E d'ordinal' MMM").withOffsetParsed()
    /**
     * EEEE and MMMM give full day and month names, and the trailing period is printed as-is; YYYY
     * in Joda is year of era.
     */
    val CD_ABSOLUTE_DATE_WITH_DAY_NO_YEAR: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm EEEE d'ordinal' MMMM.").withOffsetParsed()
    val ABSOLUTE_DATE_WITH_YEAR: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm, d'ordinal' MMM YYYY").withOffsetParsed()
    val CD_ABSOLUTE_DATE_WITH_YEAR: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm d'ordinal' MMMM YYYY.").withOffsetParsed()
}
