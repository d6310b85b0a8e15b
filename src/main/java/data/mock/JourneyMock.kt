/*
 * Supplies two fixed journeys through the JourneyMockProvider interface, with stops from StopsMock
 * and lines from LinesMock. Each visit and journey is a getter that builds a new object on every
 * read. A journey can therefore take a visit and change its stop without touching the other
 * entries in its list.
 */
package data.mock

import com.fensanix.api.features.common.Link
import com.fensanix.api.features.network.linejourney.Journey
import com.fensanix.api.features.network.linejourney.JourneyEmbeds
import com.fensanix.api.features.network.linejourney.JourneyLinks
import com.fensanix.api.features.network.stops.StopRestriction
import com.fensanix.api.features.network.stops.StopVisit
import com.fensanix.api.features.network.stops.StopVisitLinks
import com.fensanix.framework.util.asDateTime
import data.mock.provider.JourneyMockProvider

object JourneyMock: JourneyMockProvider {

    /**
     * Built once on first read, so it keeps the journeys from that call; later reads of JOURNEY_1
     * or JOURNEY_2 return new objects.
     */
    override val API_JOURNEYS by lazy {
        listOf(
            JOURNEY_1,
            JOURNEY_2,
        )
    }

    /**
     * Aimed and expected arrivals are equal in every visit, so none is late; VISIT_1 to VISIT_4
     * are 15, 10 and 10 minutes apart.
     */
    val VISIT_1 get() = StopVisit(
        aimedArrivalTime = "2022-01-01T00:00:00Z".asDateTime(),
        expectedArrivalTime = "2022-01-01T00:00:00Z".asDateTime(),
        _restriction = StopRestriction.pickUpOnly,
        links = StopVisitLinks(
            stop = StopsMock.STOP_1,
        ),
    )

    val VISIT_2 get() = StopVisit(
        aimedArrivalTime = "2022-01-01T00:15:00Z".asDateTime(),
        expectedArrivalTime = "2022-01-01T00:15:00Z".asDateTime(),
        _restriction = StopRestriction.setDownOnly,
        links = StopVisitLinks(
            stop = StopsMock.STOP_2,
        ),
    )

    val VISIT_3 get() = StopVisit(
        aimedArrivalTime = "2022-01-01T00:25:00Z".asDateTime(),
        expectedArrivalTime = "2022-01-01T00:25:00Z".asDateTime(),
        links = StopVisitLinks(
            stop = StopsMock.STOP_3,
        ),
    )

    val VISIT_4 get() = StopVisit(
        aimedArrivalTime = "2022-01-01T00:35:00Z".asDateTime(),
        expectedArrivalTime = "2022-01-01T00:35:00Z".asDateTime(),
        links = StopVisitLinks(
            stop = StopsMock.STOP_4,
        ),
    )

    val JOURNEY_1 get() = Journey(
        embeds = JourneyEmbeds(
            visits = arrayListOf(
                VISIT_1,
                VISIT_2,
                VISIT_3,
                VISIT_4,
                VISIT_1.also {
                    // Only this fresh copy changes, because VISIT_1 built a new StopVisit with its
                    // own links; the first entry still points at STOP_1.
                    it.links.stop = StopsMock.STOP_5
                },
                VISIT_2.also {
                    it.links.stop = StopsMock.STOP_6
                },
            ),
            line = LinesMock.LINE_1,
        ),
        links = JourneyLinks(
            lineShape = Link("/shapes/line-journey"),
        ).apply {
            self = Link("/network/journeys/mock-operator:atco-0001")
        },
    )

    val JOURNEY_2 get() = Journey(
        embeds = JourneyEmbeds(
            visits = arrayListOf(
                VISIT_3.also {
                    // Each entry reuses the VISIT_3 or VISIT_4 arrival time and changes only the
                    // stop, so arrivals alternate 00:25 and 00:35 across STOP_1 to STOP_5.
                    it.links.stop = StopsMock.STOP_1
                },
                VISIT_4.also {
                    it.links.stop = StopsMock.STOP_2
                },
                VISIT_3.also {
                    it.links.stop = StopsMock.STOP_3
                    // Arrival times stay the same; the departure time moves 15 minutes only if the
                    // visit has one, since the null-safe call leaves null as it is.
                    it.aimedDepartureTime = it.aimedDepartureTime?.plusMinutes(15)
                },
                VISIT_4.also {
                    it.links.stop = StopsMock.STOP_4
                    it.aimedDepartureTime = it.aimedDepartureTime?.plusMinutes(15)
                },
                VISIT_3.also {
                    it.links.stop = StopsMock.STOP_5
                    it.aimedDepartureTime = it.aimedDepartureTime?.plusMinutes(30)
                },
            ),
            line = LinesMock.LINE_2,
        ),
        links = JourneyLinks(
            lineShape = Link("/shapes/line-journey2"),
        ).apply {
            self = Link("/network/journeys/mock-operator:atco-0002")
        },
    )

}
