/*
 * Supplies fixed network fixtures for tests and previews: nine lines plus an empty one, two
 * directions, and three timetables built from the stops in StopsMock. Plain vals with getters
 * rebuild their object on every read, so a caller can mutate what it gets without touching other
 * fixtures, while the four overridden provider values are lazy and built once on first read.
 * Timetables tie journeys to waypoints through matching href strings: each waypoint's self link is
 * "timetable:waypoint:N", and timetableJourney gives each stop visit the same href for stop number
 * N. The derived timetables copy the base links and embeds and swap in another line, waypoint list
 * and journey list.
 */
package data.mock

import com.fensanix.api.features.common.DateRange
import com.fensanix.api.features.common.Link
import com.fensanix.api.features.network.TransportMode
import com.fensanix.api.features.network.disruptions.DisruptionAlert
import com.fensanix.api.features.network.linejourney.Journey
import com.fensanix.api.features.network.linejourney.JourneyEmbeds
import com.fensanix.api.features.network.linejourney.JourneyLinks
import com.fensanix.api.features.network.lines.DirectionObject
import com.fensanix.api.features.network.lines.DirectionObjectLinks
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.lines.LineBrand
import com.fensanix.api.features.network.lines.LineBrandLinks
import com.fensanix.api.features.network.lines.LineEmbeds
import com.fensanix.api.features.network.lines.LineLinks
import com.fensanix.api.features.network.lines.LineOperator
import com.fensanix.api.features.network.lines.LinesApiEmbeds
import com.fensanix.api.features.network.lines.Timetable
import com.fensanix.api.features.network.lines.TimetableEmbeds
import com.fensanix.api.features.network.lines.TimetableLink
import com.fensanix.api.features.network.lines.TimetableLinks
import com.fensanix.api.features.network.lines.Waypoint
import com.fensanix.api.features.network.lines.WaypointEmbeds
import com.fensanix.api.features.network.lines.WaypointLinks
import com.fensanix.api.features.network.stops.StopRestriction
import com.fensanix.api.features.network.stops.StopVisit
import com.fensanix.api.features.network.stops.StopVisitLinks
import com.fensanix.framework.util.asDateTime
import data.mock.StopsMock.STOP_1
import data.mock.StopsMock.STOP_2
import data.mock.StopsMock.STOP_3
import data.mock.StopsMock.STOP_4
import data.mock.StopsMock.STOP_5
import data.mock.StopsMock.STOP_6
import data.mock.provider.LinesMockProvider

/**
 * The four override values satisfy LinesMockProvider; every other member is a building block used
 * only inside this object or read directly by callers.
 */
object LinesMock : LinesMockProvider {
    /**
     * Minimal line from empty LineEmbeds and LineLinks, leaving mode and colors to the Line
     * constructor defaults, with no operator, alerts or links set.
     */
    val EMPTY_LINE: Line
        get() = Line(
            id = "service",
            _title = "Line",
            description = "from Origin to Destination",
            detail = "via place, town, city",
            embeds = LineEmbeds(),
            links = LineLinks()
        )

    /**
     * Has self, vehicles, timetable and shapes links plus one alert whose active period starts at
     * the Unix epoch, with the other two DateRange values null. TIMETABLE_1_LINKS builds its
     * switch template from this line's operator id and id, so changing either changes that href.
     */
    val LINE_1: Line
        get() = Line(
            id = "service-1",
            _title = "Bus Line 1",
            description = "from Origin to Destination",
            detail = "via place, town, city",
            mode = TransportMode.Bus,
            colors = OperatorMock.COLOUR_1,
            embeds = LineEmbeds(
                operator = LineOperator(
                    code = "mock-operator",
                    id = "mock-operator",
                    name = "Operator"
                ),
                alerts = listOf(
                    DisruptionAlert(
                        id = "disruption-1",
                        header = "Disruption alert for Line 1",
                        description = "This is a mock disruption for Line 1",
                        activePeriods = arrayListOf(
                            DateRange(
                                "1970-01-01T00:00:00Z",
                                null,
                                null
                            )
                        )

                    )
                )
            ),
            links = LineLinks(
                self = Link(href = "/network/operators/mock-operator/lines/service-1"),
                vehicles = Link(
                    href = "/network/operators/mock-operator/lines/service-1/vehicles"
                ),
                timetable = TimetableLink(
                    href = "/network/operators/mock-operator/lines/service-1/timetables",
                    direction = "outbound",
                ),
                shapes = Link(href = "/network/operators/mock-operator/lines/service-1/shapes"),
            )
        )

    /**
     * Carries two alerts whose start days are one day apart, and a brand with an image link; it is
     * the only line here with a brand, and it has an assets link where LINE_1 has vehicles.
     */
    val LINE_2: Line
        get() = Line(
            id = "service-2",
            _title = "Bus Line 2",
            description = "from Origin to Destination",
            detail = "via place, town, city",
            mode = TransportMode.Bus,
            colors = OperatorMock.COLOUR_2,
            embeds = LineEmbeds(
                operator = LineOperator(
                    code = "mock-operator",
                    id = "mock-operator",
                    name = "Operator"
                ),
                alerts = listOf(
                    DisruptionAlert(
                        id = "disruption-1",
                        header = "Disruption alert for Line 1",
                        description = "This is a mock disruption for Line 1",
                        activePeriods = arrayListOf(
                            DateRange(
                                "1970-01-01T00:00:00Z",
                                null,
                                null
                            )
                        )
                    ),
                    DisruptionAlert(
                        id = "disruption-2",
                        header = "Disruption alert for Line 1",
                        description = "This is a mock disruption for Line 1",
                        activePeriods = arrayListOf(
                            DateRange(
                                "1970-01-02T00:00:00Z",
                                null,
                                null
                            )
                        )
                    )
                ),
                brand = LineBrand(
                    "",
                    "",
                    links = LineBrandLinks(
                        Link(href = "https://cdn.example/branding/line-brand.png")
                    )
                )
            ),
            links = LineLinks(
                self = Link(href = "/network/operators/mock-operator/lines/service-2"),
                assets = Link(href = "/network/operators/mock-operator/lines/service-2/assets"),
                shapes = Link(href = "/network/operators/mock-operator/lines/service-2/shapes"),
                timetable = TimetableLink(
                    href = "/network/operators/mock-operator/lines/service-2/timetables",
                    direction = "outbound"
                )
            )
        )

    /**
     * Has a timetable link but no alerts, vehicles or shapes links; API_TIMETABLE_1 uses it as its
     * only line.
     */
    val LINE_3: Line
        get() = Line(
            id = "service-3",
            _title = "Very long named Bus Line 3",
            description = "from Origin to Destination",
            detail = "via place, town, city",
            mode = TransportMode.Bus,
            colors = OperatorMock.COLOUR_3,
            embeds = LineEmbeds(
                operator = LineOperator(
                    code = "mock-operator",
                    id = "mock-operator",
                    name = "Operator"
                )
            ),
            links = LineLinks(
                self = Link(href = "/network/operators/mock-operator/lines/service-3"),
                timetable = TimetableLink(
                    href = "/network/operators/mock-operator/lines/service-3/timetables",
                    direction = "outbound"
                )
            )
        )

    val LINE_4: Line
        get() = Line(
            id = "service-4",
            _title = "Unbranded Line",
            description = "from Origin to Destination",
            detail = "via place, town, city",
            mode = TransportMode.Bus,
            colors = OperatorMock.NO_COLOUR,
            embeds = LineEmbeds(
                operator = LineOperator(
                    code = "mock-operator",
                    id = "mock-operator",
                    name = "Operator"
                )
            ),
            links = LineLinks(
                self = Link(href = "/network/operators/mock-operator/lines/service-4")
            )
        )

    val LINE_5: Line
        get() = Line(
            id = "service-5",
            _title = "Tram Line",
            description = "from Origin to Destination",
            detail = "via place, town, city",
            mode = TransportMode.Tram,
            colors = OperatorMock.COLOUR_1,
            embeds = LineEmbeds(
                operator = LineOperator(
                    code = "mock-operator",
                    id = "mock-operator",
                    name = "Operator"
                )
            ),
            links = LineLinks(
                self = Link(href = "/network/operators/mock-operator/lines/service-5")
            )
        )

    val LINE_6: Line
        get() = Line(
            id = "service-6",
            _title = "Coach Line",
            description = "from Origin to Destination",
            detail = "via place, town, city",
            mode = TransportMode.Coach,
            colors = OperatorMock.COLOUR_4,
            embeds = LineEmbeds(
                operator = LineOperator(
                    code = "mock-operator",
                    id = "mock-operator",
                    name = "Operator"
                )
            ),
            links = LineLinks(
                self = Link(href = "/network/operators/mock-operator/lines/service-6")
            )
        )

    val LINE_7: Line
        get() = Line(
            id = "service-7",
            _title = "Ferry Line",
            description = "from Origin to Destination",
            detail = "via place, town, city",
            mode = TransportMode.Ferry,
            colors = OperatorMock.COLOUR_5,
            embeds = LineEmbeds(
                operator = LineOperator(
                    code = "mock-operator",
                    id = "mock-operator",
                    name = "Operator"
                )
            ),
            links = LineLinks(
                self = Link(href = "/network/operators/mock-operator/lines/service-7")
            )
        )

    val LINE_8: Line
        get() = Line(
            id = "service-8",
            _title = "Subway Line",
            description = "from Origin to Destination",
            detail = "via place, town, city",
            mode = TransportMode.Subway,
            colors = OperatorMock.COLOUR_3,
            embeds = LineEmbeds(
                operator = LineOperator(
                    code = "mock-operator",
                    id = "mock-operator",
                    name = "Operator"
                )
            ),
            links = LineLinks(
                self = Link(href = "/network/operators/mock-operator/lines/service-8")
            )
        )

    val LINE_9: Line
        get() = Line(
            id = "service-9",
            _title = "Rail Line",
            description = "from Origin to Destination",
            detail = "via place, town, city",
            mode = TransportMode.Rail,
            colors = OperatorMock.COLOUR_2,
            embeds = LineEmbeds(
                operator = LineOperator(
                    code = "mock-operator",
                    id = "mock-operator",
                    name = "Operator"
                )
            ),
            links = LineLinks(
                self = Link(href = "/network/operators/mock-operator/lines/service-9")
            )
        )

    /**
     * Built once on first read, in order LINE_1 to LINE_9; because those are getters, the list
     * holds its own instances, and later reads of LINE_1 return new objects rather than the ones
     * stored here.
     */
    override val API_LINES: LinesApiEmbeds by lazy {
        LinesApiEmbeds(
            lines = arrayListOf(
                LINE_1,
                LINE_2,
                LINE_3,
                LINE_4,
                LINE_5,
                LINE_6,
                LINE_7,
                LINE_8,
                LINE_9
            )
        )
    }

    /**
     * Every timetable here shows this direction, since the derived ones keep it from
     * TIMETABLE_1_EMBEDS.
     */
    val DIRECTION_OUTBOUND: DirectionObject
        get() = DirectionObject(
            type = "outbound",
            origin = "Origin out",
            destination = "Destination out",
            viaPoints = arrayListOf(
                "Place 1",
                "Place 2",
                "Place 3",
                "Place 4"
            ),
            links = DirectionObjectLinks(
                self = Link(
                    href = "/network/directions/outbound"
                )
            )
        )

    /**
     * Appears only among the directions in TIMETABLE_1_LINKS; no embeds here use it.
     */
    val DIRECTION_INBOUND: DirectionObject
        get() = DirectionObject(
            type = "inbound",
            origin = "Origin in",
            destination = "Destination in",
            viaPoints = arrayListOf(
                "Place 5",
                "Place 6",
                "Place 7",
                "Place 8"
            ),
            links = DirectionObjectLinks(
                self = Link(
                    href = "/network/directions/inbound"
                )
            )
        )

    /**
     * Base embeds for the two-line timetable: six waypoints, one per stop from STOP_1 to STOP_6,
     * numbered 0 to 5 in their self hrefs so journeys can refer to them by number. As a getter,
     * each read rebuilds all waypoints and 26 journeys, and the copies in API_TIMETABLE_1 and
     * API_TIMETABLE_2 start from such a fresh build.
     */
    val TIMETABLE_1_EMBEDS: TimetableEmbeds
        get() = TimetableEmbeds(
            lines = arrayListOf(
                LINE_1,
                LINE_2
            ),
            direction = DIRECTION_OUTBOUND,
            waypoints = arrayListOf(
                Waypoint(
                    embeds = WaypointEmbeds(
                        stop = STOP_1
                    ),
                    links = WaypointLinks(
                        self = Link("timetable:waypoint:0"),
                        stop = STOP_1
                    )
                ),
                Waypoint(
                    embeds = WaypointEmbeds(
                        stop = STOP_2
                    ),
                    links = WaypointLinks(
                        self = Link("timetable:waypoint:1"),
                        stop = STOP_2
                    )
                ),
                Waypoint(
                    embeds = WaypointEmbeds(
                        stop = STOP_3
                    ),
                    links = WaypointLinks(
                        self = Link("timetable:waypoint:2"),
                        stop = STOP_3
                    )
                ),
                Waypoint(
                    embeds = WaypointEmbeds(
                        stop = STOP_4
                    ),
                    links = WaypointLinks(
                        self = Link("timetable:waypoint:3"),
                        stop = STOP_4
                    )
                ),
                Waypoint(
                    embeds = WaypointEmbeds(
                        stop = STOP_5
                    ),
                    links = WaypointLinks(
                        self = Link("timetable:waypoint:4"),
                        stop = STOP_5
                    )
                ),
                Waypoint(
                    embeds = WaypointEmbeds(
                        stop = STOP_6
                    ),
                    links = WaypointLinks(
                        self = Link("timetable:waypoint:5"),
                        stop = STOP_6
                    )
                )
            ),
            journeys = (0..12).map {
                // For each hour from 0 to 12 this yields a LINE_1 journey then a LINE_2 journey,
                // and flatten keeps that interleaving, giving 13 × 2 = 26 journeys ordered by
                // hour. Example: hour 3 gives LINE_1 visits at 03:00, 03:10, 03:20, 03:30, 03:40,
                // 03:50 and LINE_2 visits at 03:00, 03:10, 03:30, 03:50.
                listOf(
                    timetableJourney(
                        scheduleOffset = it,
                        stops = listOf(0, 1, 2, 3, 4, 5),
                        line = LINE_1
                    ).apply {
                        // timetableJourney always sets embeds, so the !! holds; visit 0 is at
                        // waypoint 0 and becomes pick-up only after construction through the
                        // mutable _restriction field.
                        this.embeds!!.visits[0]._restriction = StopRestriction.pickUpOnly
                    },
                    timetableJourney(
                        scheduleOffset = it,
                        stops = listOf(0, 1, 3, 5),
                        line = LINE_2
                    ).apply {
                        // Index 1 is the second visit of LINE_2, at stop number 1, because this
                        // journey's stops are 0, 1, 3, 5; from index 2 onward list positions and
                        // stop numbers no longer match.
                        this.embeds!!.visits[1]._restriction = StopRestriction.setDownOnly
                    },
                )
            }.flatten().toCollection(ArrayList())
        )

    /**
     * Same lines and direction as TIMETABLE_1_EMBEDS but with no waypoints or journeys, leaving
     * those to the TimetableEmbeds defaults.
     */
    val TIMETABLE_2_EMBEDS: TimetableEmbeds
        get() = TimetableEmbeds(
            lines = arrayListOf(
                LINE_1,
                LINE_2
            ),
            direction = DIRECTION_OUTBOUND
        )

    /**
     * Lists both directions, while the embeds show only outbound. The switch link is a URI
     * template with optional direction and date query parameters, marked templated; with LINE_1's
     * values it reads
     * /network/operators/mock-operator/lines/service-1/timetables{?direction,date}.
     */
    val TIMETABLE_1_LINKS: TimetableLinks
        get() = TimetableLinks(
            lines = arrayListOf(
                LINE_1,
                LINE_2
            ),
            directions = arrayListOf(
                DIRECTION_OUTBOUND,
                DIRECTION_INBOUND
            ),
            switch = Link(
                href = "/network/operators/${LINE_1.embeds.operator?.id}/lines/${LINE_1.id}/timetables{?direction,date}",
                templated = true
            )
        )

    /**
     * Built once from the base links and embeds: LINE_1 and LINE_2, six waypoints and 26 journeys.
     */
    override val API_TIMETABLE: Timetable by lazy {
        Timetable(
            links = TIMETABLE_1_LINKS,
            embeds = TIMETABLE_1_EMBEDS
        )
    }

    /**
     * Long timetable for LINE_3: lines are replaced in both links and embeds, and 25 waypoints and
     * 13 journeys replace the base ones, while the direction carries over from the base.
     */
    override val API_TIMETABLE_1: Timetable by lazy {
        Timetable(
            links = TIMETABLE_1_LINKS.copy(lines = arrayListOf(LINE_3)),
            embeds = TIMETABLE_1_EMBEDS.copy(
                lines = listOf(LINE_3),
                waypoints = (0..24).mapTo(ArrayList()) {
                    // Waypoints cycle through four stops by index: 0 → STOP_2, 1 → STOP_3, 2 →
                    // STOP_4, 3 → STOP_1, so waypoint 10 (10 % 4 = 2) is STOP_4; across 25 indexes
                    // STOP_2 appears at seven waypoints and each other stop at six.
                    val stop = when (it % 4) {
                        0 -> STOP_2
                        1 -> STOP_3
                        2 -> STOP_4
                        else -> STOP_1
                    }
                    // The number in the self href must equal the stop number timetableJourney
                    // writes into each visit's waypoint link, which is what pairs visits with
                    // these waypoints.
                    Waypoint(
                        links = WaypointLinks(
                            self = Link("timetable:waypoint:$it"),
                            stop = stop
                        ),
                        embeds = WaypointEmbeds(stop)
                    )
                },
                journeys = (0..12).mapTo(ArrayList()) {
                    // Each journey visits all 25 waypoints. Minutes come from (stop × 10) % 60, so
                    // they repeat every six stops: stop 5 is :50 and stop 6 is :00 again within
                    // the same hour, and stop 24 (240 % 60 = 0) is :00.
                    timetableJourney(
                        scheduleOffset = it,
                        stops = (0..24).toList(),
                        line = LINE_3
                    ).apply {
                        // Marks the second visit, at waypoint 1 (STOP_3), as set-down only in
                        // every journey; the first visit is left unchanged here.
                        this.embeds!!.visits[1]._restriction = StopRestriction.setDownOnly
                    }
                }
            )
        )
    }

    /**
     * Short-route timetable for LINE_2 with 13 waypoints, but each of its 13 journeys visits only
     * waypoints 0 to 2, so waypoints 3 to 12 have no visits; no restrictions are set.
     */
    override val API_TIMETABLE_2: Timetable by lazy {
        Timetable(
            links = TIMETABLE_1_LINKS.copy(lines = arrayListOf(LINE_2)),
            embeds = TIMETABLE_1_EMBEDS.copy(
                lines = listOf(LINE_2),
                waypoints = (0..12).mapTo(ArrayList()) {
                    // Even indexes are STOP_2 and odd ones STOP_1, so each journey runs STOP_2,
                    // STOP_1, STOP_2 at minutes :00, :10 and :20.
                    val stop = if (it % 2 == 0) {
                        STOP_2
                    } else {
                        STOP_1
                    }
                    Waypoint(
                        links = WaypointLinks(
                            self = Link("timetable:waypoint:$it"),
                            stop = stop
                        ),
                        embeds = WaypointEmbeds(stop)
                    )
                },
                journeys = (0..12).mapTo(ArrayList()) {
                    // The hour follows the index, so the last journey starts at 12:00 and ends at
                    // 12:20.
                    timetableJourney(
                        scheduleOffset = it,
                        stops = (0..2).toList(),
                        line = LINE_2
                    )
                }
            )
        )
    }

    // The offset gives the hour; the first visit has no arrival and the last no departure.
    private fun timetableJourney(scheduleOffset: Int, stops: List<Int>, line: Line) = Journey(
        embeds = JourneyEmbeds(
            visits = mutableListOf<StopVisit>().apply {
                // Pads the hour to two digits to keep the ISO 8601 text well formed, e.g. offset 7
                // gives "07"; an offset above 23 would give an hour outside that format, and the
                // callers here pass only 0 to 12.
                val scheduleOffsetFormatted = scheduleOffset.toString().padStart(2, '0')
                // mapIndexed keeps the list position, which decides the missing arrival or
                // departure, apart from the stop number, which sets the minutes and the waypoint
                // href. Example: offset 9 with stops [0, 1, 3, 5] gives a departure of 09:00 only,
                // then 09:10 for both, 09:30 for both, and an arrival of 09:50 only.
                addAll(stops.mapIndexed { index, stopNumber ->

                    val minutes = ((stopNumber * 10) % 60).toString().padStart(2, '0')

                    // Intermediate visits get the same timestamp for arrival and departure, so no
                    // dwell time is modelled.
                    StopVisit(
                        aimedDepartureTime = if (index == stops.size - 1) {
                            // With a single stop, index 0 is also the last index, so that visit
                            // gets neither time; an empty list gives no visits at all, and the
                            // visits[...] lookups in the callers would then throw.
                            null
                        } else {
                            "2022-01-01T$scheduleOffsetFormatted:$minutes:00Z".asDateTime()
                        },
                        aimedArrivalTime = if (index == 0) {
                            null
                        } else {
                            "2022-01-01T$scheduleOffsetFormatted:$minutes:00Z".asDateTime()
                        },
                        links = StopVisitLinks(
                            waypoint = Link(href = "timetable:waypoint:$stopNumber")
                        )
                    )
                })
            }
        ),
        links = JourneyLinks(
            line = line
        )
    )
}
