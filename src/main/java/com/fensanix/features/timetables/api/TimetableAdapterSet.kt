package com.fensanix.features.timetables.api

import com.fensanix.api.features.common.Colours
import org.joda.time.LocalTime

/**
 * The cells of a timetable table, as rows: row 0 is the header row ([Cell.Corner] and a
 * [Cell.ColumnHeader] per journey) and every further row starts with the [Cell.RowHeader] of a
 * stop followed by one [Cell.TimeCell] per journey. [branding] colours the corner.
 */
data class TimetableAdapterSet(
    val branding: Colours,
    val data: List<List<Cell>>
) {

    /**
     * The same table with only the principal stops (the header row is kept).
     */
    fun filteredPrinciple(): TimetableAdapterSet = copy(
        data = data.filterIndexed { index, row ->
            index == 0 || (row.firstOrNull() as? Cell.RowHeader)?.principle != false
        }
    )

    /**
     * The column of the first journey that calls at any stop at or after [time] (its earliest
     * time in the table); the last column when every journey is earlier, 0 for an empty table.
     */
    fun findCellIndexForTime(time: LocalTime): Int {
        val columns = data.firstOrNull()?.size ?: 0
        if (columns <= 1) return 0
        for (column in 1 until columns) {
            val times = data.drop(1).mapNotNull { row -> (row.getOrNull(column) as? Cell.TimeCell)?.time?.asLocalTime() }
            val first = times.minOrNull() ?: continue
            if (!first.isBefore(time)) return column
        }
        return columns - 1
    }

    private fun String.asLocalTime(): LocalTime? =
        TIME.matchEntire(trim())?.let { match ->
            val (hour, minute) = match.destructured
            LocalTime(hour.toInt() % 24, minute.toInt())
        }

    companion object {
        private val TIME = Regex("(\\d{1,2}):(\\d{2})")
    }
}
