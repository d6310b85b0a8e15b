/*
 * Exercises TimetableViewModel against the local server with the server clock fixed at 08:00 on
 * the current date. That fixed time lets the column for the current time and the month's export
 * file be asserted. Each test builds the view model from a HAL Retrofit lines service, the
 * component's favourites repository, a new ViewStateMapper and a SavedStateHandle carrying the
 * timetable href, then calls initialise. State is read by idling the main looper until a predicate
 * holds. The dataset helpers read stop names and times out of the grid of cells, where row 0 and
 * column 0 are headers.
 */
package com.fensanix.features.timetables.ui.viewmodel

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.fensanix.api.features.network.lines.LinesApiService
import com.fensanix.core.data.CoreDataServerTest
import com.fensanix.core.data.CoreDataTestApp
import com.fensanix.features.timetables.api.Cell
import com.fensanix.features.timetables.ui.viewmodel.mapper.ViewStateMapper
import com.fensanix.stubs.server.ServerData
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A line's timetable through TimetableViewModel, with the server's clock at 08:00 today. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreDataTestApp::class)
class TimetableViewModelTest : CoreDataServerTest() {

    /**
     * A getter, so each use reads the current date; the fixed clock and the expected export file
     * name both build on it.
     */
    private val today: LocalDate get() = LocalDate.now()

    /**
     * Fixes the server's clock at 08:00 local time today, which the current-time column check
     * relies on.
     */
    override fun serverData() = ServerData(
        Clock.fixed(today.atTime(8, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault())
    )

    /**
     * listOfNotNull drops the service.id entry when lineId is null, so the handle then holds only
     * extra.href.
     */
    private fun viewModel(href: String, lineId: String? = null): TimetableViewModel = TimetableViewModel(
        halRetrofit().create(LinesApiService::class.java),
        component.favouritesRepository(),
        ViewStateMapper(),
        Dispatchers,
        SavedStateHandle(listOfNotNull("extra.href" to href, lineId?.let { "service.id" to it }).toMap())
    ).apply { initialise() }

    /** Runs the main looper until the view model's state passes [done]. */
    private fun TimetableViewModel.awaitState(done: (TimetableViewState) -> Boolean): TimetableViewState {
        // Idles the main looper every 20 ms for up to 15 seconds and returns the first view state
        // that passes done, otherwise fails with the last state seen.
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            getViewState().takeIf(done)?.let { return it }
            Thread.sleep(20)
        }
        fail("no such state; last: ${getViewState()}")
        // fail always throws, but Kotlin cannot tell, so this throw lets the function end without
        // a return value.
        throw AssertionError()
    }

    /**
     * Drops the header row and takes each row's first cell, the stop's row header; the casts throw
     * if the grid has another shape.
     */
    private fun TimetableViewState.stopNames() =
        dataset!!.data.drop(1).map { (it.first() as Cell.RowHeader).stop.commonName }

    /**
     * Times along one stop's row, skipping its header cell; row 1 is the first stop because row 0
     * holds the column headers.
     */
    private fun TimetableViewState.times(row: Int) =
        dataset!!.data[row].drop(1).map { (it as Cell.TimeCell).time }

    @Test
    fun stopsAndTripsOfTheOutboundDirection() {
        val viewModel = viewModel("/network/operators/mock-operator/lines/service-1/timetables", "service-1")

        val state = viewModel.awaitState { it.timetable != null && !it.isLoading }

        assertEquals(null, state.viewError)
        assertEquals("1", state.service!!.shortName)
        assertEquals("outbound", state.direction!!.type)
        assertEquals("Riverside Hospital", state.direction!!.destination)
        assertEquals(listOf("Station Road", "High Street", "Market Square", "Riverside Hospital"), state.stopNames())
        // Every 15 minutes from 00:00 to 23:45, 15 minutes from end to end.
        val firstStop = state.times(1)
        // 24 hours at one trip every 15 minutes gives 24 × 4 = 96 columns of times.
        assertEquals(96, firstStop.size)
        assertEquals(listOf("00:00", "00:15", "00:30"), firstStop.take(3))
        assertEquals("23:45", firstStop.last())
        // Row 4 is the last stop, Riverside Hospital, reached 15 minutes after each departure:
        // 00:00 becomes 00:15 and 00:15 becomes 00:30.
        assertEquals(listOf("00:15", "00:30"), state.times(4).take(2))
        // The column headers name the line of each trip.
        assertTrue(state.dataset!!.data[0].drop(1).all { (it as Cell.ColumnHeader).service == "1" })
        // High Street is no principal stop, so the main-stops table leaves it out.
        assertEquals(listOf("Station Road", "Market Square", "Riverside Hospital"),
            state.dataset!!.filteredPrinciple().data.drop(1).map { (it.first() as Cell.RowHeader).stop.commonName })
        // 08:00 is the 33rd trip's column.
        assertEquals(33, state.dataset!!.findCellIndexForTime(org.joda.time.LocalTime(8, 0)))
        // This month's timetable PDF is the export.
        assertTrue(state.export!!.href.endsWith("/lines/service-1/assets/service-1-${today.withDayOfMonth(1)}.pdf"))
        // Nothing has favourited this timetable yet, so the flag starts false.
        assertFalse(state.favourite)
    }

    @Test
    fun switchingToTheInboundDirectionOnAnotherDay() {
        // No lineId is given, so the handle holds only the href.
        val viewModel = viewModel("/network/operators/mock-operator/lines/service-2/timetables")
        val loaded = viewModel.awaitState { it.timetable != null && !it.isLoading }
        // The inbound direction is taken from the loaded timetable's own links, so reloadTimetable
        // gets a link the server gave.
        val inbound = loaded.timetable!!.links.directions.first { it.type == "inbound" }
        // Joda's LocalDate, the type selectedDate is compared with below.
        val tomorrow = org.joda.time.LocalDate.now().plusDays(1)

        viewModel.reloadTimetable(inbound, tomorrow)
        // The wait also needs a timetable object other than the first one, so a state left from
        // the first load cannot pass.
        val state = viewModel.awaitState { it.direction?.type == "inbound" && it.timetable !== loaded.timetable && !it.isLoading }

        assertEquals(tomorrow, state.selectedDate)
        assertTrue(viewModel.timetableHref.contains("direction=inbound"))
        assertTrue(viewModel.timetableHref.contains("date=$tomorrow"))
        assertEquals(listOf("Eastfield Green", "Meadow Lane", "Market Square", "Station Road"), state.stopNames())
        // Line 2 leaves every 20 minutes from 00:10; inbound trips reach Station Road 20 minutes later.
        assertEquals(listOf("00:10", "00:30"), state.times(1).take(2))
        // Row 4, Station Road, is 20 minutes after row 1: 00:10 becomes 00:30 and 00:30 becomes
        // 00:50.
        assertEquals(listOf("00:30", "00:50"), state.times(4).take(2))
    }

    @Test
    fun favouritingTheTimetable() {
        val viewModel = viewModel("/network/operators/mock-operator/lines/service-3/timetables")
        viewModel.awaitState { it.timetable != null && !it.isLoading }

        // Each toggle flips the flag; after each wait the repository is checked too, so the state
        // and the stored favourite agree.
        viewModel.toggleFavourite()
        val favourite = viewModel.awaitState { it.favourite }
        assertTrue(component.favouritesRepository().isFavourite(favourite.timetable!!))

        viewModel.toggleFavourite()
        val removed = viewModel.awaitState { !it.favourite }
        assertFalse(component.favouritesRepository().isFavourite(removed.timetable!!))
    }

    @Test
    fun unknownLineIsAnApiError() {
        val viewModel = viewModel("/network/operators/mock-operator/lines/no-such-line/timetables")

        val state = viewModel.awaitState { it.viewError != null }
        // The cast proves the error is an ApiError, and it carries the server's 404 code; no
        // timetable is kept.
        assertEquals(404, (state.viewError as ViewError.ApiError).error!!.code)
        assertEquals(null, state.timetable)
    }

    @Test
    fun noHrefClosesTheScreen() {
        // Built without the href extra, so the view model has nothing to load and is expected to
        // end with FatalError.
        val viewModel = TimetableViewModel(
            halRetrofit().create(LinesApiService::class.java),
            component.favouritesRepository(),
            ViewStateMapper(),
            Dispatchers,
            SavedStateHandle()
        ).apply { initialise() }

        assertEquals(ViewError.FatalError, viewModel.awaitState { it.viewError != null }.viewError)
    }
}
