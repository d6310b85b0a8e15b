/*
 * Builds fixed journey-planner data: five Plan values and two fare templates. They are assembled
 * from stops, lines, operators, disruptions and top-ups held in other mock objects. Reading
 * API_PLANS the first time calls the JOURNEY_PLAN getters in order. Only the first two plans read
 * BUS_FARE and PAPER_FARE, and each read returns a new fare object. API_PLANS is the only cached
 * value. Every other property builds a new object graph each time it is read. All times are parsed
 * with asDateTime from ISO strings with a +00:00 offset, on 1970-01-01 or 1970-01-02.
 */
package data.mock

import com.fensanix.api.features.common.Link
import com.fensanix.api.features.network.TransportMode
import com.fensanix.api.features.network.journeyplanner.FareFulfilment
import com.fensanix.api.features.network.journeyplanner.FareFulfilmentEmbeds
import com.fensanix.api.features.network.journeyplanner.FareFulfilmentEmbedsLeg
import com.fensanix.api.features.network.journeyplanner.FareFulfilmentLinks
import com.fensanix.api.features.network.journeyplanner.Leg
import com.fensanix.api.features.network.journeyplanner.LegEmbeds
import com.fensanix.api.features.network.journeyplanner.LegLinks
import com.fensanix.api.features.network.journeyplanner.LegNote
import com.fensanix.api.features.network.journeyplanner.LegOperator
import com.fensanix.api.features.network.journeyplanner.Plan
import com.fensanix.api.features.network.journeyplanner.PlanApiResponseEmbeds
import com.fensanix.api.features.network.journeyplanner.PlanEmbeds
import com.fensanix.api.features.network.journeyplanner.PlanFare
import com.fensanix.api.features.network.journeyplanner.PlanFareEmbeds
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.lines.LineEmbeds
import com.fensanix.api.features.network.lines.LineOperator
import com.fensanix.api.features.network.lines.TimetableLink
import com.fensanix.api.features.ticketing.tickets.PassengerClass
import com.fensanix.framework.util.asDateTime
import data.mock.StopsMock.STOP_1
import data.mock.StopsMock.STOP_2
import data.mock.StopsMock.STOP_3
import data.mock.StopsMock.STOP_5
import data.mock.provider.PlanMockProvider
import net.callumtaylor.geojson.LineString
import net.callumtaylor.geojson.LngLatAlt

/**
 * Implements PlanMockProvider by overriding API_PLANS. The plan and fare properties are public
 * getters, so callers can read single plans or fares directly. Each direct read of JOURNEY_PLAN_1
 * to JOURNEY_PLAN_5 yields an instance separate from the one inside API_PLANS. Changing a plan
 * read directly therefore never alters the cached response, and the reverse also holds. Nested
 * values such as StopsMock.STOP_1 or LinesMock.LINE_1 come from other objects and may or may not
 * be shared.
 */
object PlanMock : PlanMockProvider {

    /**
     * by lazy runs the initializer at most once, on first access. With Kotlin's default
     * synchronized mode, concurrent first reads still build a single response. After that, every
     * read returns the same PlanApiResponseEmbeds. Anything that mutates its list or the Plans
     * inside it changes what later readers see for the rest of the process.
     */
    override val API_PLANS: PlanApiResponseEmbeds by lazy {
        // The list order, plans 1 to 5, is the order consumers receive. arrayListOf gives a
        // mutable ArrayList, so entries can be added or removed after construction. Each
        // JOURNEY_PLAN getter runs here exactly once. The fare getters run only for plans 1 and 2:
        // JOURNEY_PLAN_1 calls each fare getter once, and JOURNEY_PLAN_2 calls each four times.
        PlanApiResponseEmbeds(
            arrayListOf(
                JOURNEY_PLAN_1,
                JOURNEY_PLAN_2,
                JOURNEY_PLAN_3,
                JOURNEY_PLAN_4,
                JOURNEY_PLAN_5,
            )
        )
    }

    /**
     * Legs run in time order. The walk lasts 90 seconds (11:58:30 to 12:00) and the bus one hour.
     * No leg stands for the wait; it exists only as the gap between the bus ending at 13:00 and
     * the rail leg starting at 14:15, which is 75 minutes, while the rail leg itself lasts 15.
     * price is the fare shown, as HTML. The second note holds the entity "&amp;", which shows literally unless
     * the text is decoded as HTML. Each leg's mode string is set independently of the Line it
     * links to.
     */
    val JOURNEY_PLAN_1 get() = Plan(
        embeds = PlanEmbeds(
            arrayListOf(
                // Walk to bus stop
                Leg(
                    departureDateTime = "1970-01-01T11:58:30+00:00".asDateTime(),
                    arrivalDateTime = "1970-01-01T12:00:00+00:00".asDateTime(),
                    mode = "walk",
                    path = LineString(
                        LngLatAlt(-1.98390, 50.72840),
                        LngLatAlt(-1.98400, 50.72870),
                    ),
                    distance = "5",
                    embeds = LegEmbeds(
                        destination = StopsMock.STOP_1
                    ),
                ),
                // 1 hour bus ride to train station
                Leg(
                    departureDateTime = "1970-01-01T12:00:00+00:00".asDateTime(),
                    arrivalDateTime = "1970-01-01T13:00:00+00:00".asDateTime(),
                    mode = "bus",
                    path = LineString(
                        LngLatAlt(-1.98400, 50.72870),
                        LngLatAlt(-1.97237, 50.72274),
                    ),
                    distance = "1580",
                    notes = listOf(
                        LegNote(
                            "Journeys must be booked 1 week in advance and no less than 90 minutes " +
                                    "before the time of travel. Call 01632 960000."
                        ),
                        LegNote(
                            "Pre-book online for: Inverness Millburn Roundabout, Milton of Culloden, " +
                                    "Nairn Duncan Drive, Nairn Bus Station, Nairn Sainsbury's, Auldearn, " +
                                    "Brodie, Forres, Alves, Elgin West Road, Elgin Railway Station, " +
                                    "Elgin Pinefield Bus Depot, Lhanbryde, Mosstodloch, Fochabers, " +
                                    "Keith Regent Square, Keith Reidhaven Square, Huntly, Colpy, " +
                                    "Pitmachie, Pitcaple, Inverurie Blackhall Road, Port Elphinstone, " +
                                    "Thainstone, Kintore Square, Kintore Midmill Business Park, " +
                                    "Blackburn, Aberdeen Airport, Aberdeen P&amp;J Live, " +
                                    "Bucksburn, Aberdeen Haudagain By-Pass, Aberdeen Hilton Drive, " +
                                    "Aberdeen Westburn Crescent, Aberdeen Union Street, " +
                                    "Aberdeen Pittodrie, University of Aberdeen, " +
                                    "Old Aberdeen, Bridge of Don (Balgownie Road)"
                        )
                    ),
                    links = LegLinks(
                        line = LinesMock.LINE_1,
                        stops = arrayListOf(STOP_1, STOP_2),
                        timetable = TimetableLink(
                            href = "/network/operators/mock-operator/lines/service-1/timetables",
                            direction = "outbound",
                        ),
                    ),
                    embeds = LegEmbeds(
                        operator = LegOperator(
                            id = OperatorMock.OPERATOR.id,
                            name = OperatorMock.OPERATOR_NAME,
                            attributes = mapOf(
                                "website" to "https://website.website",
                            )
                        ),
                        alerts = listOf(
                            DisruptionsMock.LINE_1_DISRUPTION_1,
                        ),
                    ),
                ),
                // 1hr15m wait for train journey
                Leg(
                    departureDateTime = "1970-01-01T14:15:00+00:00".asDateTime(),
                    arrivalDateTime = "1970-01-01T14:30:00+00:00".asDateTime(),
                    mode = "rail",
                    path = LineString(
                        LngLatAlt(-1.98400, 50.72870),
                        LngLatAlt(-1.97237, 50.72274),
                    ),
                    distance = "1580",
                    links = LegLinks(
                        line = LinesMock.LINE_1,
                        stops = arrayListOf(STOP_2, STOP_3),
                    ),
                ),
            ),
            fares = arrayListOf(
                BUS_FARE,
                PAPER_FARE,
            ),
        ),
        price = "From <strong>£1.00</strong>",
    )

    /**
     * Five legs run end to start with no gaps, from 12:00 to 15:35 on 1970-01-02. They are a
     * 5-minute walk, a 55-minute bus ride on LINE_1, a 60-minute walk with distance "0" and
     * zero-length geometry, a 15-minute bus ride on LINE_2 with no distance, and an 80-minute
     * final walk of "3000" with no destination. fares holds eight entries in adult, child, oap,
     * dog order, each as a bus then paper pair. apply returns its receiver after the edit. The
     * embeds!! dereference cannot throw here, because both fare getters always set embeds.
     */
    val JOURNEY_PLAN_2 get() = Plan(
        // Walk to bus stop
        embeds = PlanEmbeds(
            arrayListOf(
                Leg(
                    departureDateTime = "1970-01-02T12:00:00+00:00".asDateTime(),
                    arrivalDateTime = "1970-01-02T12:05:00+00:00".asDateTime(),
                    mode = "walk",
                    path = LineString(
                        LngLatAlt(-1.9866, 50.7337),
                        LngLatAlt(-1.98390, 50.72860),
                    ),
                    distance = "1000",
                    embeds = LegEmbeds(
                        destination = STOP_1,
                    ),
                ),
                Leg(
                    departureDateTime = "1970-01-02T12:05:00+00:00".asDateTime(),
                    arrivalDateTime = "1970-01-02T13:00:00+00:00".asDateTime(),
                    mode = "bus",
                    path = LineString(
                        LngLatAlt(-1.98400, 50.72870),
                        LngLatAlt(-1.97237, 50.72274),
                    ),
                    distance = "1580",
                    links = LegLinks(
                        line = LinesMock.LINE_1,
                        stops = arrayListOf(STOP_1, STOP_2),
                    ),
                ),
                // Transfer between stops
                Leg(
                    departureDateTime = "1970-01-02T13:00:00+00:00".asDateTime(),
                    arrivalDateTime = "1970-01-02T14:00:00+00:00".asDateTime(),
                    mode = "walk",
                    path = LineString(
                        LngLatAlt(-1.98390, 50.72860),
                        LngLatAlt(-1.98390, 50.72860),
                    ),
                    distance = "0",
                    embeds = LegEmbeds(
                        destination = STOP_2,
                    ),
                ),
                // Bus leg
                Leg(
                    departureDateTime = "1970-01-02T14:00:00+00:00".asDateTime(),
                    arrivalDateTime = "1970-01-02T14:15:00+00:00".asDateTime(),
                    mode = "bus",
                    path = LineString(
                        LngLatAlt(-1.97240, 50.72270),
                        LngLatAlt(-1.96700, 50.72520),
                    ),
                    links = LegLinks(
                        line = LinesMock.LINE_2,
                        stops = arrayListOf(STOP_2, STOP_3),
                    ),
                ),
                // Final walk
                Leg(
                    departureDateTime = "1970-01-02T14:15:00+00:00".asDateTime(),
                    arrivalDateTime = "1970-01-02T15:35:00+00:00".asDateTime(),
                    mode = "walk",
                    path = LineString(
                        LngLatAlt(-1.98660, 50.73370),
                        LngLatAlt(-1.98390, 50.72860),
                    ),
                    distance = "3000",
                ),
            ),
            fares = arrayListOf(
                // Adult
                BUS_FARE,
                PAPER_FARE,
                // Child
                BUS_FARE.apply { embeds!!.passengerClass = PassengerClass("child", 1, "Child") },
                PAPER_FARE.apply { embeds!!.passengerClass = PassengerClass("child", 1, "Child") },
                // OAP
                BUS_FARE.apply { embeds!!.passengerClass = PassengerClass("oap", 1, "Old Aged Pensioner") },
                PAPER_FARE.apply { embeds!!.passengerClass = PassengerClass("oap", 1, "Old Aged Pensioner") },
                // Dog
                BUS_FARE.apply { embeds!!.passengerClass = PassengerClass("dog", 1, "Dog") },
                PAPER_FARE.apply { embeds!!.passengerClass = PassengerClass("dog", 1, "Dog") },
            ),
        ),
        price = "From <strong>£5.00</strong>",
    )

    /**
     * Uses Line objects built inline rather than LinesMock entries, with no operator embeds, plus
     * a coach leg. The middle walk lasts 30 minutes with distance 0
     * and zero-length geometry. The legs meet end to start and span 12:00 to 13:00. price
     * is null, so this plan shows no fare label.
     */
    val JOURNEY_PLAN_3 get() = Plan(
        embeds = PlanEmbeds(
            arrayListOf(
                Leg(
                    departureDateTime = "1970-01-02T12:00:00+00:00".asDateTime(),
                    arrivalDateTime = "1970-01-02T12:05:00+00:00".asDateTime(),
                    mode = "tram",
                    path = LineString(
                        LngLatAlt(-1.98400, 50.72870),
                        LngLatAlt(-1.97237, 50.72274),
                    ),
                    distance = "1580",
                    links = LegLinks(
                        line = Line(
                            shortName = "Very long operator service name",
                            colors = OperatorMock.COLOUR_3,
                            mode = TransportMode.Tram,
                        ),
                        stops = arrayListOf(STOP_1, STOP_2)
                    ),
                ),
                Leg(
                    departureDateTime = "1970-01-02T12:05:00+00:00".asDateTime(),
                    arrivalDateTime = "1970-01-02T12:35:00+00:00".asDateTime(),
                    mode = "walk",
                    path = LineString(
                        LngLatAlt(-1.98390, 50.72860),
                        LngLatAlt(-1.98390, 50.72860),
                    ),
                    distance = "0",
                    embeds = LegEmbeds(
                        destination = STOP_2,
                    ),
                ),
                Leg(
                    departureDateTime = "1970-01-02T12:35:00+00:00".asDateTime(),
                    arrivalDateTime = "1970-01-02T13:00:00+00:00".asDateTime(),
                    mode = "coach",
                    path = LineString(
                        LngLatAlt(-1.97240, 50.72270),
                        LngLatAlt(-1.96700, 50.72520),
                    ),
                    links = LegLinks(
                        line = Line(
                            shortName = "National coach express line",
                            colors = OperatorMock.COLOUR_5,
                            mode = TransportMode.Coach,
                        ),
                        stops = arrayListOf(STOP_2, STOP_3),
                    ),
                ),
            )
        ),
        price = null,
    )

    /**
     * Contains a single walk leg lasting 14 minutes, 12:00 to 12:14 on 1970-01-01, with distance
     * "1202". It has no stop, operator, line, notes or fares, and price is null. Its seven-point
     * path is the only path in this object with more than two points. It covers code that draws or
     * measures multi-segment geometry, where every other leg is a single segment.
     */
    val JOURNEY_PLAN_4 get() = Plan(
        embeds = PlanEmbeds(
            arrayListOf(
                Leg(
                    departureDateTime = "1970-01-01T12:00:00+00:00".asDateTime(),
                    arrivalDateTime = "1970-01-01T12:14:00+00:00".asDateTime(),
                    mode = "walk",
                    path = LineString(
                        LngLatAlt(-1.97650, 50.73060),
                        LngLatAlt(-1.97330, 50.72770),
                        LngLatAlt(-1.97280, 50.72730),
                        LngLatAlt(-1.96960, 50.72670),
                        LngLatAlt(-1.96670, 50.72520),
                        LngLatAlt(-1.96300, 50.72350),
                        LngLatAlt(-1.95990, 50.72320),
                    ),
                    distance = "1202",
                ),
            )
        ),
        price = null,
    )

    /**
     * Seventeen legs of ten minutes each alternate walks with transit legs. The transit modes are
     * bus, coach, ferry, subway, rail, tram, unknown and replacement_bus. Legs are contiguous
     * except for ten-minute gaps at 14:30 to 14:40 and 14:50 to 15:00. Every path is a zero-length
     * segment at one point, and every distance is "1000". All LegOperators share id "id" and
     * differ only by code and name, so grouping operators by id would merge them. expectedState is
     * a literal set apart from the times. For example, the bus is scheduled at 12:10, expected at
     * 12:20, yet marked "early". price is null and there are no fares.
     */
    val JOURNEY_PLAN_5 get() = Plan(
        embeds = PlanEmbeds(
            arrayListOf(
                Leg(
                    departureDateTime = "1970-01-02T12:00:00+00:00".asDateTime(),
                    arrivalDateTime = "1970-01-02T12:10:00+00:00".asDateTime(),
                    mode = "walk",
                    path = LineString(
                        LngLatAlt(-1.98390, 50.72860),
                        LngLatAlt(-1.98390, 50.72860),
                    ),
                    distance = "1000",
                    embeds = LegEmbeds(
                        destination = STOP_1,
                    ),
                ),
                Leg(
                    departureDateTime = "1970-01-02T12:10:00+00:00".asDateTime(),
                    arrivalDateTime = "1970-01-02T12:20:00+00:00".asDateTime(),
                    mode = "bus",
                    path = LineString(
                        LngLatAlt(-1.98390, 50.72860),
                        LngLatAlt(-1.98390, 50.72860),
                    ),
                    distance = "1000",
                    expectedDepartureDateTime = "1970-01-02T12:20:00+00:00".asDateTime(),
                    expectedState = "early",
                    embeds = LegEmbeds(
                        operator = LegOperator(
                            id = "id",
                            code = "blueeagle",
                            name = "Blue Eagle Bus",
                        ),
                    ),
                    links = LegLinks(
                        line = Line(
                            shortName = "Bus",
                            colors = OperatorMock.COLOUR_1,
                            mode = TransportMode.Bus,
                        ),
                        stops = arrayListOf(STOP_1, STOP_2)
                    ),
                ),
                Leg(
                    departureDateTime = "1970-01-02T12:20:00+00:00".asDateTime(),
                    arrivalDateTime = "1970-01-02T12:30:00+00:00".asDateTime(),
                    mode = "walk",
                    path = LineString(
                        LngLatAlt(-1.98390, 50.72860),
                        LngLatAlt(-1.98390, 50.72860),
                    ),
                    distance = "1000",
                    embeds = LegEmbeds(
                        destination = STOP_2,
                    ),
                ),
                Leg(
                    departureDateTime = "1970-01-02T12:30:00+00:00".asDateTime(),
                    arrivalDateTime = "1970-01-02T12:40:00+00:00".asDateTime(),
                    mode = "coach",
                    path = LineString(
                        LngLatAlt(-1.98390, 50.72860),
                        LngLatAlt(-1.98390, 50.72860),
                    ),
                    distance = "1000",
                    expectedDepartureDateTime = "1970-01-02T12:20:00+00:00".asDateTime(),
                    expectedState = "delayed",
                    embeds = LegEmbeds(
                        operator = LegOperator(
                            id = "id",
                            code = "redsparrow",
                            name = "Red Sparrow Coaches",
                            attributes = mapOf(
                                "website" to "https://redsparrowcoaches.website",
                            )
                        ),
                    ),
                    links = LegLinks(
                        line = Line(
                            shortName = "Coach",
                            colors = OperatorMock.COLOUR_2,
                            mode = TransportMode.Coach,
                        ),
                        stops = arrayListOf(STOP_2, STOP_1)
                    ),
                ),
                Leg(
                    departureDateTime = "1970-01-02T12:40:00+00:00".asDateTime(),
                    arrivalDateTime = "1970-01-02T12:50:00+00:00".asDateTime(),
                    mode = "walk",
                    path = LineString(
                        LngLatAlt(-1.98390, 50.72860),
                        LngLatAlt(-1.98390, 50.72860),
                    ),
                    distance = "1000",
                    embeds = LegEmbeds(
                        destination = STOP_1,
                    ),
                ),
                Leg(
                    departureDateTime = "1970-01-02T12:50:00+00:00".asDateTime(),
                    arrivalDateTime = "1970-01-02T13:00:00+00:00".asDateTime(),
                    mode = "ferry",
                    path = LineString(
                        LngLatAlt(-1.98390, 50.72860),
                        LngLatAlt(-1.98390, 50.72860),
                    ),
                    distance = "1000",
                    headsign = "The Island",
                    expectedState = "as-scheduled",
                    embeds = LegEmbeds(
                        operator = LegOperator(
                            id = "id",
                            code = "cwf",
                            name = "Choppy Water Ferries",
                        ),
                    ),
                    links = LegLinks(
                        line = Line(
                            shortName = "Ferry",
                            colors = OperatorMock.COLOUR_3,
                            mode = TransportMode.Ferry,
                        ),
                        stops = arrayListOf(STOP_1, STOP_2)
                    ),
                ),
                Leg(
                    departureDateTime = "1970-01-02T13:00:00+00:00".asDateTime(),
                    arrivalDateTime = "1970-01-02T13:10:00+00:00".asDateTime(),
                    mode = "walk",
                    path = LineString(
                        LngLatAlt(-1.98390, 50.72860),
                        LngLatAlt(-1.98390, 50.72860),
                    ),
                    distance = "1000",
                    embeds = LegEmbeds(
                        destination = STOP_2,
                    ),
                ),
                Leg(
                    departureDateTime = "1970-01-02T13:10:00+00:00".asDateTime(),
                    arrivalDateTime = "1970-01-02T13:20:00+00:00".asDateTime(),
                    mode = "subway",
                    path = LineString(
                        LngLatAlt(-1.98390, 50.72860),
                        LngLatAlt(-1.98390, 50.72860),
                    ),
                    distance = "1000",
                    headsign = "Big City",
                    embeds = LegEmbeds(
                        operator = LegOperator(
                            id = "id",
                            code = "eatfresh",
                            name = "Fresh Subs",
                        ),
                    ),
                    links = LegLinks(
                        line = Line(
                            shortName = "Subway",
                            colors = OperatorMock.COLOUR_4,
                            mode = TransportMode.Subway,
                        ),
                        stops = arrayListOf(STOP_2, STOP_1),
                    ),
                ),
                Leg(
                    departureDateTime = "1970-01-02T13:20:00+00:00".asDateTime(),
                    arrivalDateTime = "1970-01-02T13:30:00+00:00".asDateTime(),
                    mode = "walk",
                    path = LineString(
                        LngLatAlt(-1.98390, 50.72860),
                        LngLatAlt(-1.98390, 50.72860),
                    ),
                    distance = "1000",
                    embeds = LegEmbeds(
                        destination = STOP_1,
                    ),
                ),
                Leg(
                    departureDateTime = "1970-01-02T13:30:00+00:00".asDateTime(),
                    arrivalDateTime = "1970-01-02T13:40:00+00:00".asDateTime(),
                    mode = "rail",
                    path = LineString(
                        LngLatAlt(-1.98390, 50.72860),
                        LngLatAlt(-1.98390, 50.72860),
                    ),
                    distance = "1000",
                    notes = listOf(
                        LegNote(
                            "Pre-book online for: Inverness Millburn Roundabout, Milton of Culloden, " +
                                    "Nairn Duncan Drive, Nairn Bus Station, Nairn Sainsbury's, Auldearn, " +
                                    "Brodie, Forres, Alves, Elgin West Road, Elgin Railway Station, " +
                                    "Elgin Pinefield Bus Depot, Lhanbryde, Mosstodloch, Fochabers, " +
                                    "Keith Regent Square, Keith Reidhaven Square, Huntly, Colpy, " +
                                    "Pitmachie, Pitcaple, Inverurie Blackhall Road, Port Elphinstone, " +
                                    "Thainstone, Kintore Square, Kintore Midmill Business Park, " +
                                    "Blackburn, Aberdeen Airport, Aberdeen P&amp;J Live, " +
                                    "Bucksburn, Aberdeen Haudagain By-Pass, Aberdeen Hilton Drive, " +
                                    "Aberdeen Westburn Crescent, Aberdeen Union Street, " +
                                    "Aberdeen Pittodrie, University of Aberdeen, " +
                                    "Old Aberdeen, Bridge of Don (Balgownie Road)"
                        )
                    ),
                    embeds = LegEmbeds(
                        operator = LegOperator(
                            id = "id",
                            code = "snr",
                            name = "South to North Rail",
                        ),
                    ),
                    links = LegLinks(
                        line = Line(
                            shortName = "Rail",
                            colors = OperatorMock.COLOUR_5,
                            mode = TransportMode.Rail,
                        ),
                        stops = arrayListOf(STOP_1, STOP_2)
                    ),
                ),
                Leg(
                    departureDateTime = "1970-01-02T13:40:00+00:00".asDateTime(),
                    arrivalDateTime = "1970-01-02T13:50:00+00:00".asDateTime(),
                    mode = "walk",
                    path = LineString(
                        LngLatAlt(-1.98390, 50.72860),
                        LngLatAlt(-1.98390, 50.72860),
                    ),
                    distance = "1000",
                    embeds = LegEmbeds(
                        destination = STOP_2,
                    ),
                ),
                Leg(
                    departureDateTime = "1970-01-02T13:50:00+00:00".asDateTime(),
                    arrivalDateTime = "1970-01-02T14:00:00+00:00".asDateTime(),
                    mode = "tram",
                    path = LineString(
                        LngLatAlt(-1.98390, 50.72860),
                        LngLatAlt(-1.98390, 50.72860),
                    ),
                    distance = "1000",
                    expectedDepartureDateTime = "1970-01-02T13:30:00+00:00".asDateTime(),
                    expectedState = "early",
                    notes = listOf(
                        LegNote(
                            "Journeys must be booked 1 week in advance and no less than 90 minutes " +
                                    "before the time of travel. Call 01632 960000."
                        )
                    ),
                    embeds = LegEmbeds(
                        operator = LegOperator(
                            id = "id",
                            code = "trtr",
                            name = "Trolly Tram",
                        ),
                        alerts = listOf(
                            DisruptionsMock.LINE_1_DISRUPTION_1,
                            DisruptionsMock.STOP_1_DISRUPTION,
                        )
                    ),
                    links = LegLinks(
                        line = Line(
                            shortName = "Tram",
                            colors = OperatorMock.COLOUR_1,
                            mode = TransportMode.Tram,
                            embeds = LineEmbeds(
                                LineOperator(
                                    id = "id",
                                    code = "trtr",
                                    name = "Trolly Tram",
                                ),
                            ),
                        ),
                        stops = arrayListOf(STOP_2, STOP_1),
                        timetable = TimetableLink(
                            href = "/network/operators/mock-operator/lines/service-1/timetables",
                            direction = "outbound",
                        ),
                    ),
                ),
                Leg(
                    departureDateTime = "1970-01-02T14:00:00+00:00".asDateTime(),
                    arrivalDateTime = "1970-01-02T14:10:00+00:00".asDateTime(),
                    mode = "walk",
                    path = LineString(
                        LngLatAlt(-1.98390, 50.72860),
                        LngLatAlt(-1.98390, 50.72860),
                    ),
                    distance = "1000",
                    embeds = LegEmbeds(
                        destination = STOP_2,
                    ),
                ),
                Leg(
                    departureDateTime = "1970-01-02T14:10:00+00:00".asDateTime(),
                    arrivalDateTime = "1970-01-02T14:20:00+00:00".asDateTime(),
                    mode = "unknown",
                    path = LineString(
                        LngLatAlt(-1.98390, 50.72860),
                        LngLatAlt(-1.98390, 50.72860),
                    ),
                    distance = "1000",
                    links = LegLinks(
                        line = Line(
                            shortName = "Unknown",
                            mode = TransportMode.Unknown,
                        ),
                        stops = arrayListOf(STOP_2, STOP_5)
                    ),
                ),
                Leg(
                    departureDateTime = "1970-01-02T14:20:00+00:00".asDateTime(),
                    arrivalDateTime = "1970-01-02T14:30:00+00:00".asDateTime(),
                    mode = "walk",
                    path = LineString(
                        LngLatAlt(-1.98390, 50.72860),
                        LngLatAlt(-1.98390, 50.72860),
                    ),
                    distance = "1000",
                ),
                Leg(
                    departureDateTime = "1970-01-02T14:40:00+00:00".asDateTime(),
                    arrivalDateTime = "1970-01-02T14:50:00+00:00".asDateTime(),
                    mode = "replacement_bus",
                    path = LineString(
                        LngLatAlt(-1.98390, 50.72860),
                        LngLatAlt(-1.98390, 50.72860),
                    ),
                    distance = "1000",
                    embeds = LegEmbeds(
                        operator = LegOperator(
                            id = "id",
                            code = "rs",
                            name = "Replacement Service",
                        ),
                    ),
                    links = LegLinks(
                        line = Line(
                            shortName = "Replacement Bus",
                            colors = OperatorMock.COLOUR_5,
                            mode = TransportMode.ReplacementBus,
                            embeds = LineEmbeds(
                                LineOperator(
                                    id = "id",
                                    code = "rs",
                                    name = "Replacement Service",
                                ),
                            ),
                        ),
                        stops = arrayListOf(STOP_2, STOP_5)
                    ),
                ),
                Leg(
                    departureDateTime = "1970-01-02T15:00:00+00:00".asDateTime(),
                    arrivalDateTime = "1970-01-02T15:10:00+00:00".asDateTime(),
                    mode = "walk",
                    path = LineString(
                        LngLatAlt(-1.98390, 50.72860),
                        LngLatAlt(-1.98390, 50.72860),
                    ),
                    distance = "1000",
                ),
            )
        ),
        price = null,
    )

    /**
     * Declared with get(), so every read builds a new PlanFare with its own PlanFareEmbeds.
     * JOURNEY_PLAN_2 depends on this: each BUS_FARE.apply { ... } reassigns passengerClass on a
     * fresh copy and leaves the adult entry before it untouched. If this became a stored val, all
     * four apply calls would mutate one shared object, and every BUS_FARE entry in that list would
     * end up with the last class set, "dog". The default adult class has quantity 0, while the
     * overrides in JOURNEY_PLAN_2 use 1. The fulfilment amount of 500 is a literal of its own and
     * is not read by any Plan.price.
     */
    val BUS_FARE get() = PlanFare(
        id = "dayrider",
        title = "Dayrider",
        embeds = PlanFareEmbeds(
            listOf(
                FareFulfilment(
                    description = "Mobile ticket",
                    purchaseDescription = "Purchase and use in app",
                    media = "mobileApp",
                    paymentMethods = listOf(
                        "creditCard",
                        "debitCard",
                        "voucher",
                    ),
                    amount = 500,
                    links = FareFulfilmentLinks(
                        Link(
                            href = "/ticketing/topups/${TopupsMock.TOPUP.id}",
                            id = TopupsMock.TOPUP.id,
                        )
                    )
                ),
            ),
            passengerClass = PassengerClass(
                id = "adult",
                quantity = 0,
                name = "Adult",
            ),
        ),
    )

    /**
     * Same get() rule as BUS_FARE: each read yields a new instance, so the passenger class
     * overrides in JOURNEY_PLAN_2 stay separate per entry. Both fulfilments have media
     * "paperTicket", so anything grouping fulfilments by media finds two under one key. The
     * itinerary description, one leg label and the second purchase description carry raw HTML tags, which only
     * read correctly where the text is rendered as HTML. Each amount of 250 is written directly and
     * is not computed from the leg amounts (100 + 100), so editing one does not change the other.
     */
    val PAPER_FARE get() = PlanFare(
        id = "paperticket",
        title = "Paper ticket",
        embeds = PlanFareEmbeds(
            listOf(
                FareFulfilment(
                    description = "Paper ticket",
                    purchaseDescription = "Purchase and use on the bus",
                    media = "paperTicket",
                    paymentMethods = listOf(
                        "creditCard",
                        "debitCard",
                        "voucher",
                    ),
                    amount = 250,
                    itineraryDescription = "Ask for <b>Day Single</b> to Destination on the bus",
                    embeds = FareFulfilmentEmbeds(
                        listOf(
                            FareFulfilmentEmbedsLeg(100, "Stop A to Stop B"),
                            FareFulfilmentEmbedsLeg(100, "<a href=\"https://example.com/\">Stop C to Stop D</a>"),
                        )
                    )
                ),
                FareFulfilment(
                    description = "Website ticket",
                    purchaseDescription = "<a href=\"https://example.com/\">From our website</a>",
                    media = "paperTicket",
                    paymentMethods = listOf(
                        "creditCard",
                        "debitCard",
                        "voucher",
                    ),
                    amount = 250,
                    embeds = FareFulfilmentEmbeds(
                        listOf(
                            FareFulfilmentEmbedsLeg(100, "Stop A to Stop B"),
                            FareFulfilmentEmbedsLeg(100, "Stop C to Stop D"),
                        )
                    )
                ),
            ),
            passengerClass = PassengerClass(
                id = "adult",
                quantity = 0,
                name = "Adult",
            ),
        ),
    )
}
