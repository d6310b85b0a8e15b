/*
 * Drives the journey planner view model against the local server with its clock fixed at 08:05
 * today. Each test builds a JourneyRepository from test preferences, the plan API and a fares
 * flag, then hands the origin and destination to the view model as saved-state arguments. A search
 * starts either from the "extra.perform_search" argument or from an explicit searchJourneys call.
 * awaitState idles the main looper until the state matches, and the assertions check the plans'
 * legs, times, fares, paging, the step-by-step view and the case where no plan is found.
 */
package com.fensanix.features.journeyplanner.ui.viewmodel

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.fensanix.api.features.network.journeyplanner.PlanApiService
import com.fensanix.api.provider.ContextLocaleProvider
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.core.data.CoreDataServerTest
import com.fensanix.core.data.CoreDataTestApp
import com.fensanix.features.journeyplanner.api.PlanStep
import com.fensanix.features.journeyplanner.api.asSteps
import com.fensanix.features.journeyplanner.api.preference.JourneyPlannerPreference
import com.fensanix.features.journeyplanner.api.repository.JourneyRepository
import com.fensanix.locales.AppLocale
import com.fensanix.moose.ui.dialog.DateTimeDirectionSelectDialog
import com.fensanix.stubs.server.ServerData
import com.google.android.gms.maps.model.LatLng
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Journey planning through JourneyPlannerViewModel and JourneyRepository against the local
 * server, whose clock stands at 08:05 today. Line X3 runs from Northbrook Village (atco-000B)
 * through Castle Hill to Riverside Hospital (atco-0004) on the half hour.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreDataTestApp::class)
class JourneyPlannerViewModelTest : CoreDataServerTest() {

    /**
     * Fixes the server's clock at 08:05 today in the JVM's zone, so departure times are
     * predictable; today() below uses the same zone.
     */
    override fun serverData() = ServerData(
        Clock.fixed(LocalDate.now().atTime(8, 5).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault())
    )

    /**
     * Both ends are given as coordinates together with names under the "extra.*" keys.
     */
    private val northbrook = LatLng(51.5012, -0.6148)
    private val hospital = LatLng(51.4902, -0.5968)

    @Before
    fun setUpTexts() {
        // Gives AppLocale a provider backed by the app before each test.
        AppLocale.localeProvider = ContextLocaleProvider(app)
    }

    /**
     * fares becomes the journeyPlannerFares feature flag; tests that pass false expect every
     * plan's fare list to be empty.
     */
    private fun viewModel(args: Map<String, Any?>, fares: Boolean = true): JourneyPlannerViewModel {
        val repository = JourneyRepository(
            app,
            JourneyPlannerPreference(app.getSharedPreferences("journey-planner-test", Context.MODE_PRIVATE)),
            halRetrofit().create(PlanApiService::class.java),
            mapOf(ConfigFeatureKey.journeyPlannerFares to fares)
        )
        // The args map becomes the SavedStateHandle, which is how the view model receives its
        // origin, destination and whether to search at once.
        return JourneyPlannerViewModel.Factory(repository).create(SavedStateHandle(args))
    }

    /**
     * Polls up to 15 seconds, idling the main looper each round so posted results land in state;
     * fail throws, and the throw after it only satisfies the return type.
     */
    private fun JourneyPlannerViewModel.awaitState(done: (ViewState) -> Boolean): ViewState {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            state.value.takeIf(done)?.let { return it }
            Thread.sleep(20)
        }
        fail("no such state; last: ${state.value}")
        throw AssertionError()
    }

    /**
     * A time today with seconds and millis at zero, e.g. today(8, 30) is 08:30:00.000; equality
     * checks against plan times rely on that.
     */
    private fun today(hour: Int, minute: Int) = DateTime.now().withTimeAtStartOfDay().withTime(hour, minute, 0, 0)

    @Test
    fun aPlanBetweenTwoStopsOnOneLine() {
        // "extra.perform_search" makes the view model search as soon as it is created.
        val viewModel = viewModel(mapOf(
            "extra.origin" to northbrook, "extra.origin_name" to "Northbrook Village",
            "extra.dest" to hospital, "extra.dest_name" to "Riverside Hospital",
            "extra.perform_search" to true
        ))

        val state = viewModel.awaitState { it.response.isNotEmpty() }
        assertEquals("Riverside Hospital", state.journeyLink!!.toName)
        assertNotNull(state.next)

        // Every plan walks to a stop, rides the X3 and walks on; the one boarding at Northbrook
        // Village leaves at 08:30 and reaches the hospital at 08:44.
        state.response.forEach { plan ->
            assertEquals(listOf("walk", "bus", "walk"), plan.embeds.legs.map { it.mode })
            assertEquals("X3", plan.embeds.legs[1].links!!.line!!.shortName)
            // No plan's first leg departs before the server's 08:05.
            assertTrue(!DateTime(plan.embeds.legs.first().departureDateTime).isBefore(today(8, 5)))
        }
        // Plans may board the X3 at other stops; this picks the one boarding at Northbrook
        // Village, and first throws if there is none.
        val direct = state.response.first { it.embeds.legs[1].links!!.stops.first().commonName == "Northbrook Village" }
        val ride = direct.embeds.legs[1]
        assertEquals(today(8, 30), DateTime(ride.departureDateTime))
        // 08:30 to 08:44 is a 14-minute ride.
        assertEquals(today(8, 44), DateTime(ride.arrivalDateTime))
        assertEquals(listOf("Northbrook Village", "Castle Hill", "Riverside Hospital"), ride.links!!.stops.map { it.commonName })

        // The fares: a single and a day ticket for each passenger class, each bought in the app.
        assertTrue(direct.embeds.fares.map { it.title }.containsAll(listOf("Adult single", "Adult day")))
        // The first fare's first fulfilment carries a top-up link for the adult single.
        assertEquals("/ticketing/topups/adult-single", direct.embeds.fares.first().embeds!!.fulfilment.first().links.topup!!.href)
        assertTrue(direct.price!!.contains("£"))

        // Viewed step by step: depart, walk to the stop, board, get off, walk on, arrive.
        viewModel.viewPlan(direct)
        // viewPlan stores the chosen plan in viewState, and asSteps turns its three legs into six
        // steps.
        val steps = viewModel.viewState.viewPlan!!.asSteps()
        assertEquals(
            listOf(PlanStep.LeaveAt::class, PlanStep.Walk::class, PlanStep.StopBoard::class, PlanStep.StopGetOff::class,
                PlanStep.Walk::class, PlanStep.Destination::class),
            steps.map { it::class }
        )
        // Index 3 is the StopGetOff step, where the ride ends.
        assertEquals("Riverside Hospital", (steps[3] as PlanStep.StopGetOff).stop.commonName)
    }

    @Test
    fun arrivingByATimeGivesThePlansThatArriveInTime() {
        val viewModel = viewModel(mapOf(
            "extra.origin" to northbrook, "extra.origin_name" to "Northbrook Village",
            "extra.dest" to hospital, "extra.dest_name" to "Riverside Hospital"
        ), fares = false)
        // Without "extra.perform_search" nothing runs until searchJourneys, so the arrive-by
        // setting is in place before the search.
        viewModel.setPlanConfig(DateTimeDirectionSelectDialog.DirectionChoice.ArriveBy, today(10, 0))
        viewModel.searchJourneys()

        val plans = viewModel.awaitState { it.response.isNotEmpty() }.response
        plans.forEach { plan ->
            assertTrue(!DateTime(plan.embeds.legs.last().arrivalDateTime).isAfter(today(10, 0)))
            assertTrue(plan.embeds.fares.isEmpty())
        }
        // The latest ride from Northbrook Village that arrives in time leaves at 09:30 (at 09:44).
        assertTrue(plans.any { DateTime(it.embeds.legs[1].departureDateTime) == today(9, 30) })
    }

    @Test
    fun laterJourneysLeaveAfterTheOnesFound() {
        val viewModel = viewModel(mapOf(
            "extra.origin" to northbrook, "extra.origin_name" to "Northbrook Village",
            "extra.dest" to hospital, "extra.dest_name" to "Riverside Hospital",
            "extra.perform_search" to true
        ), fares = false)
        val first = viewModel.awaitState { it.response.isNotEmpty() }
        // The first page's last plan is taken as its latest departure; every plan on the next page
        // must leave strictly after it.
        val lastDeparture = DateTime(first.response.last().embeds.legs.first().departureDateTime)

        // Requests the page behind the next link of the first result.
        viewModel.paginate(first.next!!.href)
        // Waits for a different response, since the old one already satisfies isNotEmpty.
        val later = viewModel.awaitState { it.response.isNotEmpty() && it.response != first.response }
        later.response.forEach { plan ->
            assertTrue(DateTime(plan.embeds.legs.first().departureDateTime).isAfter(lastDeparture))
        }
        // The saved-journey link of the search stays the same while paging.
        assertEquals(first.journeyLink, later.journeyLink)
    }

    @Test
    fun noPlanBetweenPlacesNoLineJoins() {
        // A field well away from every stop, given only as coordinates (as a deep link does).
        val viewModel = viewModel(mapOf(
            "extra.origin" to northbrook, "extra.origin_name" to "Northbrook Village",
            "extra.dest" to LatLng(51.56, -0.72),
            "extra.perform_search" to true
        ))

        // Waits for link rather than a response, because an empty response is the expected outcome
        // and would never make isNotEmpty true.
        val state = viewModel.awaitState { it.link != null }
        assertTrue(state.response.isEmpty())
        // The unnamed end was named for the search.
        assertTrue(state.searchCriteria.destination!!.label.isNotEmpty())
    }
}
