/*
 * Parses and formats Joda date and time values as API strings, and turns them into localised
 * display text. Display functions for DateTime first pass the value through normalise, then choose
 * a "today", same-year or other-year pattern by comparing against a `now` that callers may supply.
 * Every pattern output has its literal "ordinal" token replaced by the suffix from
 * getOrdinalIndicator. Range functions validate order with require and join or wrap the two texts,
 * while the relative, countdown and duration functions pick unit counts and render them through
 * the plu and str resource lookups.
 */
package com.fensanix.framework.util

import com.fensanix.framework.R
import com.fensanix.locales.plu
import com.fensanix.locales.str

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import org.joda.time.PeriodType
import org.joda.time.Seconds

fun DateTime.asApiString(): String {
    return DateConstants.API_DATE_WITH_TIME_FORMAT.print(this)
}

/**
 * Moves the instant into the Europe/London zone only when that zone is not on its standard offset
 * at this instant; otherwise the value keeps its own zone. The offset check depends only on the
 * millis, so calling this again on a converted value gives the same instant in the same zone.
 */
fun DateTime.normalise(now: DateTime = DateTime.now()): DateTime {
    val timeZone = DateTimeZone.forID("Europe/London")
    return if (!timeZone.isStandardOffset(this.millis)) {
        this.withZone(timeZone)
    } else {
        this
    }
}

fun String.asLocalDate(): LocalDate {
    return LocalDate.parse(this, DateConstants.API_DATE_FORMAT.withOffsetParsed())
}

fun LocalDate.asApiString(): String {
    return this.toString(DateConstants.API_DATE_FORMAT.withOffsetParsed())
}

fun String.asLocalDateTime(): LocalDateTime {
    return LocalDateTime.parse(this, DateConstants.API_DATE_WITH_TIME_FORMAT.withOffsetParsed())
}

fun LocalDateTime.asApiString(): String {
    return this.toString(DateConstants.API_DATE_WITH_TIME_FORMAT.withOffsetParsed())
}

fun String.asLocalTime(): LocalTime {
    // Length alone picks the parser: a five-character input such as "09:30" goes to TIME_FORMAT,
    // and anything longer goes to CLOCK_FORMAT.
    return if (this.count() > 5) {
        LocalTime.parse(this, DateConstants.CLOCK_FORMAT)
    } else {
        LocalTime.parse(this, DateConstants.TIME_FORMAT)
    }
}

fun LocalTime.asAbsoluteDisplay(now: DateTime = DateTime.now(), showToday: Boolean = true): String {
    // Takes the calendar date of `now` as seen in UTC and sets this time of day on it. The
    // DateTime overload then normalises the result and formats it against the same `now`.
    val dateTime = DateTime(now).withZone(DateTimeZone.UTC).withTime(this)
    return dateTime.asAbsoluteDisplay(now, showToday)
}

fun LocalDateTime.asAbsoluteDisplay(showToday: Boolean = true): String {
    val now = DateTime.now() // device local

    return when {
        // The day is matched by comparing date-only strings against the device-local clock, so the
        // time of day never affects the "today" choice; the early return leaves the whole
        // function.
        showToday && this.toString(DateConstants.API_DATE_FORMAT) == now.toString(DateConstants.API_DATE_FORMAT) -> {
            return "${this.toString(DateConstants.TIME_FORMAT)}, ${str(R.string.common_today)}"
        }
        this.year == now.year -> {
            val arg = this.toString(DateConstants.ABSOLUTE_DATE_WITH_DAY_NO_YEAR)
            // The pattern output carries a literal "ordinal" token, and this replaces it with the
            // suffix for the day, e.g. day 22 gives "nd".
            arg.replace("ordinal", getOrdinalIndicator(this.dayOfMonth))
        }
        else -> {
            val arg = this.toString(DateConstants.ABSOLUTE_DATE_WITH_YEAR)
            arg.replace("ordinal", getOrdinalIndicator(this.dayOfMonth))
        }
    }
}

fun Pair<LocalDate?, LocalDate?>.asDateRange(): String {
    // Throws IllegalArgumentException when both ends are set and the second is earlier; a null on
    // either side skips the check.
    require(second == null || first == null || second!! >= first!!) { "B can not be before A" }

    val now = LocalDateTime.now()
    // A missing end counts as the current year, so (null, a date this year) still uses the short,
    // yearless pattern, while one end in another year switches both ends to the with-year pattern.
    val useShort = (first?.year ?: now.year) == now.year && (second?.year ?: now.year) == now.year
    val aFormat = if (useShort) DateConstants.LONG_DATE_WITH_DAY_NO_YEAR else DateConstants.LONG_DATE_WITH_YEAR
    val bFormat = if (useShort) DateConstants.LONG_DATE_WITH_DAY_NO_YEAR else DateConstants.LONG_DATE_WITH_YEAR
    val aText = first?.let { f ->
        f.toString(aFormat).replace("ordinal", getOrdinalIndicator(f.dayOfMonth))
    } ?: ""
    val bText = second?.let { s ->
        s.toString(bFormat).replace("ordinal", getOrdinalIndicator(s.dayOfMonth))
    } ?: ""

    return when {
        // Equal texts collapse to one date, e.g. the same day on both sides. (null, null) also
        // lands here and returns an empty string.
        aText == bText -> aText
        aText.isNotEmpty() && bText.isNotEmpty() -> "$aText – $bText"
        // An empty start means only the end is known, e.g. (null, 5 March) is wrapped in the
        // date_range_ending text.
        aText.isEmpty() -> str(R.string.date_range_ending, bText)
        bText.isEmpty() -> str(R.string.date_range_onwards, aText)
        else -> ""
    }
}

fun LocalDateTime.asDateDisplay(showToday: Boolean = true): String {
    val now = LocalDateTime.now() // device local

    return when {
        // Same-day rule as LocalDateTime.asAbsoluteDisplay, but it returns only the "today" word
        // with no time attached.
        showToday && this.toString(DateConstants.API_DATE_FORMAT) == now.toString(DateConstants.API_DATE_FORMAT) -> {
            return str(R.string.common_today)
        }
        this.year == now.year -> {
            val arg = this.toString(DateConstants.LONG_DATE_WITH_DAY_NO_YEAR)
            arg.replace("ordinal", getOrdinalIndicator(this.dayOfMonth))
        }
        else -> {
            val arg = this.toString(DateConstants.LONG_DATE_WITH_YEAR)
            arg.replace("ordinal", getOrdinalIndicator(this.dayOfMonth))
        }
    }
}

fun LocalDate.asDateDisplay(showToday: Boolean = true): String {
    // Borrows the current time of day only to reuse the LocalDateTime overload, whose branch
    // choice depends only on date and year.
    return this.toLocalDateTime(LocalTime.now()).asDateDisplay(showToday)
}

fun String.asDateTime(): DateTime {
    return DateTime.parse(this, DateConstants.API_DATE_WITH_TIME_FORMAT)
}

fun DateTime.asAbsoluteDisplay(now: DateTime = DateTime.now(), showToday: Boolean = true): String {
    // Both the "today" test and the year test run on the normalised value, while `now` stays in
    // whatever zone the caller gave it.
    val usableDate = normalise(now)

    return when {
        showToday && usableDate.toString(DateConstants.API_DATE_FORMAT) == now.toString(DateConstants.API_DATE_FORMAT) -> {
            return "${usableDate.toString(DateConstants.TIME_FORMAT)}, ${str(R.string.common_today)}"
        }
        usableDate.year == now.year -> {
            val arg = usableDate.toString(DateConstants.ABSOLUTE_DATE_WITH_DAY_NO_YEAR)
            arg.replace("ordinal", getOrdinalIndicator(usableDate.dayOfMonth))
        }
        else -> {
            val arg = usableDate.toString(DateConstants.ABSOLUTE_DATE_WITH_YEAR)
            arg.replace("ordinal", getOrdinalIndicator(usableDate.dayOfMonth))
        }
    }
}

fun DateTime.asAbsoluteContentDescription(now: DateTime = DateTime.now(), showToday: Boolean = true): String {
    val usableDate = normalise(now)

    return when {
        showToday && usableDate.toString(DateConstants.API_DATE_FORMAT) == now.toString(DateConstants.API_DATE_FORMAT) -> {
            return "${usableDate.toString(DateConstants.TIME_FORMAT)}, ${str(R.string.common_today)}"
        }
        usableDate.year == now.year -> {
            // Uses the CD_ pattern family in place of the ABSOLUTE_ ones; the branch rules are
            // otherwise the same as in asAbsoluteDisplay.
            val arg = usableDate.toString(DateConstants.CD_ABSOLUTE_DATE_WITH_DAY_NO_YEAR)
            arg.replace("ordinal", getOrdinalIndicator(usableDate.dayOfMonth))
        }
        else -> {
            val arg = usableDate.toString(DateConstants.CD_ABSOLUTE_DATE_WITH_YEAR)
            arg.replace("ordinal", getOrdinalIndicator(usableDate.dayOfMonth))
        }
    }
}

fun DateTime.asDateDisplay(now: DateTime = DateTime.now(), showToday: Boolean = true): String {
    val usableDate = normalise(now)

    return when {
        showToday && usableDate.toString(DateConstants.API_DATE_FORMAT) == now.toString(DateConstants.API_DATE_FORMAT) -> {
            return str(R.string.common_today)
        }
        usableDate.year == now.year -> {
            val arg = usableDate.toString(DateConstants.LONG_DATE_WITH_DAY_NO_YEAR)
            arg.replace("ordinal", getOrdinalIndicator(usableDate.dayOfMonth))
        }
        else -> {
            val arg = usableDate.toString(DateConstants.LONG_DATE_WITH_YEAR)
            arg.replace("ordinal", getOrdinalIndicator(usableDate.dayOfMonth))
        }
    }
}

fun DateTime.as24hrDisplay(now: DateTime = DateTime.now()): String {
    val usableDate = normalise(now)
    return usableDate.toString(DateConstants.TIME_FORMAT)
}

fun DateTime.asClockDisplay(now: DateTime = DateTime.now()): String {
    val usableDate = normalise(now)
    return usableDate.toString(DateConstants.CLOCK_FORMAT)
}

fun Pair<DateTime?, DateTime?>.dateTimePairToTimeRange(now: DateTime = DateTime.now()): String {
    val aDt = first
    val bDt = second

    // Both ends are normalised before the order check, so the comparison and the printed times use
    // the same instants.
    val aNorm = aDt?.normalise(now)
    val bNorm = bDt?.normalise(now)

    require(bNorm == null || aNorm == null || bNorm >= aNorm) { "B can not be before A" }

    // as24hrDisplay normalises again with its default `now`; the instant and the London zone stay
    // the same, so the text does not change.
    val aText = aNorm?.as24hrDisplay() ?: ""
    val bText = bNorm?.as24hrDisplay() ?: ""

    return when {
        // There is no equal-text branch here, so a start and end with the same time still print as
        // "a – b". With both ends null, aText is empty and the ending text is returned around an
        // empty string.
        aText.isNotEmpty() && bText.isNotEmpty() -> "$aText – $bText"
        aText.isEmpty() -> str(R.string.date_range_ending, bText)
        bText.isEmpty() -> str(R.string.date_range_onwards, aText)
        else -> ""
    }
}

fun Pair<DateTime?, DateTime?>.dateTimePairToDateRange(now: DateTime = DateTime.now()): String {
    val aDt = first
    val bDt = second

    val aNorm = aDt?.normalise(now)
    val bNorm = bDt?.normalise(now)

    require(bNorm == null || aNorm == null || bNorm >= aNorm) { "B can not be before A" }

    // Same year rule as the LocalDate range: null ends count as the current year, and one end
    // outside it puts the year on both ends.
    val useShort = (aNorm?.year ?: now.year) == now.year && (bNorm?.year ?: now.year) == now.year
    val aFormat = if (useShort) DateConstants.LONG_DATE_WITH_DAY_NO_YEAR else DateConstants.LONG_DATE_WITH_YEAR
    val bFormat = if (useShort) DateConstants.LONG_DATE_WITH_DAY_NO_YEAR else DateConstants.LONG_DATE_WITH_YEAR
    val aText = aNorm?.let { a ->
        a.toString(aFormat).replace("ordinal", getOrdinalIndicator(a.dayOfMonth))
    } ?: ""
    val bText = bNorm?.let { b ->
        b.toString(bFormat).replace("ordinal", getOrdinalIndicator(b.dayOfMonth))
    } ?: ""

    return when {
        aText.isNotEmpty() && bText.isNotEmpty() -> "$aText – $bText"
        aText.isEmpty() -> str(R.string.date_range_ending, bText)
        bText.isEmpty() -> str(R.string.date_range_onwards, aText)
        else -> ""
    }
}

fun Pair<DateTime?, DateTime?>.dateTimePairToDateTimeRange(now: DateTime = DateTime.now(), fullText: Boolean = false): String {
    val aDt = first
    val bDt = second

    val aNorm = aDt?.normalise(now)
    val bNorm = bDt?.normalise(now)

    require(bNorm == null || aNorm == null || bNorm >= aNorm) { "B can not be before A" }

    val useShort = (aNorm?.year ?: now.year) == now.year && (bNorm?.year ?: now.year) == now.year
    // fullText picks the CD_ patterns and, further down, the word "until" as the joiner in place
    // of the dash.
    val format = if (useShort) {
        if (fullText) DateConstants.CD_ABSOLUTE_DATE_WITH_DAY_NO_YEAR else DateConstants.ABSOLUTE_DATE_WITH_DAY_NO_YEAR
    } else {
        if (fullText) DateConstants.CD_ABSOLUTE_DATE_WITH_YEAR else DateConstants.ABSOLUTE_DATE_WITH_YEAR
    }

    val aText = aNorm?.let { a ->
        a.toString(format).replace("ordinal", getOrdinalIndicator(a.dayOfMonth))
    } ?: ""
    val bText = bNorm?.let { b ->
        b.toString(format).replace("ordinal", getOrdinalIndicator(b.dayOfMonth))
    } ?: ""

    val spacer = if(fullText) "until" else "–"

    return when {
        aText.isNotEmpty() && bText.isNotEmpty() -> "$aText $spacer $bText"
        aText.isEmpty() -> str(R.string.date_range_ending, bText)
        bText.isEmpty() -> str(R.string.date_range_onwards, aText)
        else -> ""
    }
}

/**
 * Formats a duration given in minutes as hours and minutes.
 */
fun Int.asDurationDisplay(): String {
    // Kotlin integer division truncates, so 135 gives 2 hours and 15 minutes, printed as both
    // plural texts joined by one space. Zero gives an empty string.
    val hours = this / 60
    val mins = this - (hours * 60)
    var result = ""

    // Output for hours if > 0
    if (hours != 0) {
        result += plu(R.plurals.duration_hour, hours, hours)
    }

    if (hours != 0 && mins != 0) {
        result += " "
    }

    // Output for minutes if > 0
    if (mins != 0) {
        result += plu(R.plurals.duration_minute, mins, mins)
    }
    return result
}

fun getOrdinalIndicator(day: Int): String {
    return when {
        // Checked first so that 11, 12 and 13 get "th" and not the suffix their last digit would
        // give; 21 gives "st", 22 "nd", 23 "rd".
        day in 11..13 -> "th"
        day % 10 == 1 -> "st"
        day % 10 == 2 -> "nd"
        day % 10 == 3 -> "rd"
        else -> "th"
    }
}

fun DateTime.asApproxTime(now: DateTime = DateTime.now()): String {
    val usableDate = normalise(now)

    // Instants later than `now` use the "expected" plurals; equal or earlier ones use the
    // "elapsed" plurals.
    return if (usableDate.isAfter(now)) {
        val interval = org.joda.time.Interval(now, usableDate)
        // A time-only period puts whole days into hours, so 30 hours ahead reads as 30 hours.
        // Anything under a minute falls through to the "now" text.
        val timePeriod = interval.toPeriod(PeriodType.time())

        when {
            timePeriod.hours > 0 -> plu(R.plurals.expected_hour, timePeriod.hours, timePeriod.hours)
            timePeriod.minutes > 0 -> plu(R.plurals.expected_minute, timePeriod.minutes, timePeriod.minutes)
            else -> str(R.string.common_now)
        }
    } else {
        val interval = org.joda.time.Interval(usableDate, now)
        val timePeriod = interval.toPeriod(PeriodType.time())

        when {
            timePeriod.hours > 0 -> plu(R.plurals.elapsed_hour, timePeriod.hours, timePeriod.hours)
            timePeriod.minutes > 0 -> plu(R.plurals.elapsed_minute, timePeriod.minutes, timePeriod.minutes)
            else -> str(R.string.common_now)
        }
    }
}

fun LocalDateTime.asApproxDate(now: LocalDateTime = LocalDateTime.now()): String {
    return this.toLocalDate().asApproxDate(now.toLocalDate())
}

/**
 * Like the overload above, this drops the time of day and compares calendar dates only.
 */
fun LocalDateTime.asApproxDate(now: LocalDate = LocalDate.now()): String {
    return this.toLocalDate().asApproxDate(now)
}

fun LocalDate.asApproxDate(now: LocalDate = LocalDate.now()): String {
    // Both dates are taken at the start of their day in the default zone, so the day count is a
    // whole number of calendar days.
    val usableDate = now.toDateTimeAtStartOfDay()
    val localDate = this.toDateTimeAtStartOfDay()

    return if (localDate.isAfter(usableDate)) {
        val interval = org.joda.time.Interval(usableDate, localDate)
        val days = interval.toPeriod(PeriodType.days()).days
        
        when {
            days > 1 -> plu(R.plurals.expected_day, days, days)
            // Exactly one day ahead uses the "tomorrow" text. Same-day dates go to the else branch
            // below, where the count is 0 and the "today" text is returned.
            days == 1 -> str(R.string.common_tomorrow)
            else -> str(R.string.common_today)
        }
    } else {
        val interval = org.joda.time.Interval(localDate, usableDate)
        val days = interval.toPeriod(PeriodType.days()).days

        when {
            days > 1 -> plu(R.plurals.elapsed_day, days, days)
            days == 1 -> str(R.string.common_yesterday)
            else -> str(R.string.common_today)
        }
    }
}

fun DateTime.asApproxDateTime(now: DateTime = DateTime.now()): String {
    val usableDate = normalise(now)

    return if (usableDate.isAfter(now)) {
        val interval = org.joda.time.Interval(now, usableDate)
        // The day-level interval runs from midnight to midnight in the target's zone, so crossing
        // midnight counts as a day. For example, 23:00 now against 01:00 tomorrow gives
        // daysRemaining 1, and the result reads "1 day" rather than 2 hours.
        val daysInterval = org.joda.time.Interval(now.withZone(usableDate.zone).withTimeAtStartOfDay(), usableDate.withTimeAtStartOfDay())
        // Each count comes from its own single-unit period, so each holds the total in that unit;
        // `days` here holds the whole number of years. For example, 45 days ahead gives months 1,
        // so the month text wins over 6 weeks.
        val days = daysInterval.toPeriod(PeriodType.years()).years
        val months = daysInterval.toPeriod(PeriodType.months()).months
        val weeks = daysInterval.toPeriod(PeriodType.weeks()).weeks
        val daysRemaining = daysInterval.toPeriod(PeriodType.days()).days
        val timePeriod = interval.toPeriod(PeriodType.time())

        when {
            days > 0 -> plu(R.plurals.expected_year, days, days)
            months > 0 -> plu(R.plurals.expected_month, months, months)
            weeks > 0 -> plu(R.plurals.expected_week, weeks, weeks)
            daysRemaining > 0 -> plu(R.plurals.expected_day, daysRemaining, daysRemaining)
            // Hours and minutes are read only when the calendar-day counts are all zero, i.e. when
            // both instants fall on the same day in the target's zone.
            timePeriod.hours > 0 -> plu(R.plurals.expected_hour, timePeriod.hours, timePeriod.hours)
            timePeriod.minutes > 0 -> plu(R.plurals.expected_minute, timePeriod.minutes, timePeriod.minutes)
            else -> str(R.string.common_now)
        }
    } else {
        val interval = org.joda.time.Interval(usableDate, now)
        // Mirror of the future branch with the interval ends swapped. The check order is still
        // years, months, weeks, days, hours, minutes.
        val daysInterval = org.joda.time.Interval(usableDate.withTimeAtStartOfDay(), now.withZone(usableDate.zone).withTimeAtStartOfDay())
        val days = daysInterval.toPeriod(PeriodType.years()).years
        val weeks = daysInterval.toPeriod(PeriodType.weeks()).weeks
        val months = daysInterval.toPeriod(PeriodType.months()).months
        val daysRemaining = daysInterval.toPeriod(PeriodType.days()).days
        val timePeriod = interval.toPeriod(PeriodType.time())

        when {
            days > 0 -> plu(R.plurals.elapsed_year, days, days)
            months > 0 -> plu(R.plurals.elapsed_month, months, months)
            weeks > 0 -> plu(R.plurals.elapsed_week, weeks, weeks)
            daysRemaining > 0 -> plu(R.plurals.elapsed_day, daysRemaining, daysRemaining)
            timePeriod.hours > 0 -> plu(R.plurals.elapsed_hour, timePeriod.hours, timePeriod.hours)
            timePeriod.minutes > 0 -> plu(R.plurals.elapsed_minute, timePeriod.minutes, timePeriod.minutes)
            else -> str(R.string.common_now)
        }
    }
}

fun DateTime.asCountdown(now: DateTime = DateTime.now()): String {
    val usableDate = normalise(now)

    // An instant already past shows as "<1 minute" rather than a negative countdown.
    if (usableDate.isBefore(now)) {
        return "<${plu(R.plurals.duration_minute_full, 1, 1)}"
    }

    val interval = org.joda.time.Interval(now, usableDate)
    // A standard period splits the gap into years, months, weeks, days and so on. Weeks are added
    // back into days, so 1 week 2 days is shown as 9 days.
    val period = interval.toPeriod()
    val years = period.years
    val months = period.months
    var days = period.days
    val isWeek = period.weeks > 0

    // Weeks are folded into the day count
    if (isWeek) {
        days += period.weeks * 7
    }

    // One slot per unit, from years at index 0 to minutes at index 4, so that filterNotNull keeps
    // largest-first order.
    val strings = arrayOfNulls<String?>(5)

    if (period.minutes > 0) {
        strings[4] = plu(R.plurals.duration_minute_full, period.minutes, period.minutes) // minutes
    }

    if (period.hours > 0) {
        strings[3] = plu(R.plurals.duration_hour_full, period.hours, period.hours) // hours
    }

    if (days > 0) {
        strings[2] = plu(R.plurals.duration_day, days, days)
    }

    if (months > 0) {
        strings[1] = plu(R.plurals.duration_month, months, months)
        // Once months are shown, minutes are dropped; once years are shown, hours and minutes are
        // dropped too.
        strings[4] = null
    }

    if (years > 0) {
        strings[0] = plu(R.plurals.duration_year, years, years)
        strings[3] = null
        strings[4] = null
    }

    // At most three units are kept. For example, 1 year 2 months 3 days 4 hours becomes slots
    // [year, month, day, null, null] and prints "1 year 2 months 3 days".
    val result = strings.filterNotNull().take(3).joinToString(" ").trim()

    // A gap with no whole minute, e.g. 40 seconds ahead or exactly `now`, fills no slot and falls
    // back to "<1 minute".
    return result.ifBlank { null } ?: "<${plu(R.plurals.duration_minute_full, 1, 1)}"
}


fun Seconds.asTimeString(): String {
    // Each standard conversion truncates to whole units, so 119 seconds gives 1 minute and 259200
    // seconds gives 72 hours and 3 days.
    val minutes = this.toStandardMinutes()
    val hours = this.toStandardHours()
    val days = this.toStandardDays()
    val weeks = this.toStandardWeeks()

    return when {
        // The checks run from smallest to largest unit. Under 60 seconds still reads as 1 minute.
        this.seconds < 60 -> plu(R.plurals.duration_minute, 1, 1)
        minutes.minutes < 60 -> plu(R.plurals.duration_minute, minutes.minutes, minutes.minutes)
        hours.hours < 24 -> plu(R.plurals.duration_hour, hours.hours, hours.hours)
        // From 4 weeks up, the text shows months as weeks divided by 4, so 10 weeks gives 2.
        // Anything between 24 hours and 27 days falls to the day count, e.g. 3 days.
        weeks.weeks >= 4 -> plu(R.plurals.duration_month, weeks.weeks / 4, weeks.weeks / 4)
        else -> plu(R.plurals.duration_day, days.days, days.days)
    }
}
