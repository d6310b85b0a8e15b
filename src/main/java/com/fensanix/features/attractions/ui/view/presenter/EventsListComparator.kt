package com.fensanix.features.attractions.ui.view.presenter

import com.fensanix.api.features.content.Event

/**
 * Orders the events list by date: the earliest first day first, then the earliest last day (so,
 * of events starting together, the shorter one), then by title. Events with no dates go last.
 */
class EventsListComparator : Comparator<Event> {

    override fun compare(first: Event, second: Event): Int =
        compareValuesBy(
            first,
            second,
            { it.datesFrom.firstOrNull()?.localDate == null },
            { it.datesFrom.firstOrNull()?.localDate },
            { it.datesTo.firstOrNull()?.localDate ?: it.datesFrom.firstOrNull()?.localDate },
            { it.title.lowercase() }
        )
}
