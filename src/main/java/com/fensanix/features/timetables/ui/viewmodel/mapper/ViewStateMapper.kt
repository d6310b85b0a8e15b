/*
 * Builds the next timetable screen state in one call. invoke picks the line, dataset lays out the
 * grid, and the result is a copy of the passed state with loading and any error cleared. The grid
 * is row-major: first a header row, which holds the corner and then one header per journey, then
 * one row per waypoint that has a stop.
 */
package com.fensanix.features.timetables.ui.viewmodel.mapper

import com.fensanix.api.features.common.Colours
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.lines.Timetable
import com.fensanix.core.data.repository.FavouritesRepository
import com.fensanix.features.timetables.api.Cell
import com.fensanix.features.timetables.api.TimetableAdapterSet
import com.fensanix.features.timetables.ui.viewmodel.TimetableViewState
import com.fensanix.framework.api.Nonce
import org.joda.time.DateTimeZone

/**
 * Turns a loaded timetable into the screen's state: the line shown (the one asked for by id, else
 * the timetable's first line), its direction, whether it is a favourite, and the table of its
 * stops (rows, in waypoint order) by journeys (columns), each cell the time the journey leaves
 * (or, at its last stop, reaches) that stop.
 */
class ViewStateMapper {

    operator fun invoke(
        favouritesRepository: FavouritesRepository,
        state: TimetableViewState,
        timetable: Timetable,
        selectedLine: String?
    ): TimetableViewState {
        // The line is chosen in three steps: the embedded line whose id equals selectedLine, then
        // the first embedded line, then the first linked line. It is null only when both lists are
        // empty.
        val service = timetable.embeds.lines.firstOrNull { it.id == selectedLine }
            ?: timetable.embeds.lines.firstOrNull()
            ?: timetable.links.lines.firstOrNull()

        return state.copy(
            timetable = timetable,
            dataset = dataset(favouritesRepository, timetable, service),
            service = service,
            direction = timetable.embeds.direction,
            favourite = favouritesRepository.isFavourite(timetable),
            isLoading = false,
            viewError = null,
            nonce = Nonce.stringNonce?.invoke() ?: Nonce._StringNonce()
        )
    }

    private fun dataset(favouritesRepository: FavouritesRepository, timetable: Timetable, service: Line?): TimetableAdapterSet {
        // A null service, or a line without colours, falls back to a default Colours().
        val branding = service?.colors ?: Colours()
        val journeys = timetable.embeds.journeys
        // Corner leads the header row so the journey columns line up after the row headers. A
        // journey's own line wins over the selected one for its label and colour.
        val header: List<Cell> = listOf<Cell>(Cell.Corner) + journeys.map { journey ->
            val line = journey.embeds?.line ?: journey.links?.line ?: service
            Cell.ColumnHeader(line?.shortName.orEmpty(), line?.colors ?: branding)
        }

        // Waypoints with neither an embedded nor a linked stop are dropped, so there can be fewer
        // rows than waypoints.
        val rows = timetable.embeds.waypoints.mapNotNull { waypoint ->
            val stop = waypoint.embeds.stop ?: waypoint.links.stop ?: return@mapNotNull null
            val waypointHref = waypoint.links.self.href
            val cells = journeys.map { journey ->
                val visit = journey.embeds?.visits?.firstOrNull { visit ->
                    val href = visit.links.waypoint?.href
                    // A visit matches by the waypoint's self href when it has one, else by the
                    // waypoint id. For example, with an empty self href, a visit linking "w1"
                    // matches the waypoint with id "w1".
                    if (waypointHref.isNotEmpty()) href == waypointHref else href == waypoint.id
                }
                // Departure is preferred over arrival, so a stop shows its arrival only when it
                // has no departure. With no matching visit, the cell gets NO_TIME and the
                // pick-up-and-set-down restriction.
                val time = visit?.let { it.aimedDepartureTime ?: it.aimedArrivalTime }
                Cell.TimeCell(
                    time = time?.withZone(DateTimeZone.getDefault())?.toString(TIME_FORMAT) ?: NO_TIME,
                    restriction = visit?.restriction ?: com.fensanix.api.features.network.stops.StopRestriction.pickUpAndSetDown,
                    principle = waypoint.principle
                )
            }
            listOf<Cell>(
                Cell.RowHeader(stop, isFavourite = favouritesRepository.isFavourite(stop), principle = waypoint.principle)
            ) + cells
        }

        // With no rows the header is dropped too, so an empty list means there is nothing to show.
        return TimetableAdapterSet(branding, if (rows.isEmpty()) emptyList() else listOf(header) + rows)
    }

    companion object {
        private const val TIME_FORMAT = "HH:mm"

        /** A journey that doesn't call at the stop. */
        const val NO_TIME = "-"
    }
}
