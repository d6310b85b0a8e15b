/*
 * Supplies stop and stop-visit fixtures through the StopsMockProvider interface: single stops of
 * several transport modes, sample departures, and four cached API_ results built from them. Each
 * named stop and visit is a getter that returns a new object on every read, which lets the cached
 * visit list mutate copies of VISIT_1 freely. The API_ values are lazy, so each is built on its
 * first read and then returned unchanged. The GeoJSON collection is derived from the area stop
 * list, so reading it first also builds that list.
 */
package data.mock

import com.fensanix.api.features.common.Link
import com.fensanix.api.features.network.TransportMode
import com.fensanix.api.features.network.stops.Bearing
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.api.features.network.stops.StopLinks
import com.fensanix.api.features.network.stops.StopRestriction
import com.fensanix.api.features.network.stops.StopVisit
import com.fensanix.api.features.network.stops.StopVisitLinks
import com.fensanix.api.features.network.stops.StopVisitsApiEmbeds
import com.fensanix.api.features.network.stops.StopsApiEmbeds
import data.mock.provider.StopsMockProvider
import net.callumtaylor.geojson.Feature
import net.callumtaylor.geojson.FeatureCollection
import net.callumtaylor.geojson.Point
import org.joda.time.DateTime

object StopsMock : StopsMockProvider {

    /**
     * Caches one STOP_1 build, so API_STOP yields the same instance each time while STOP_1 itself
     * yields a new one.
     */
    private val apiStop: Stop by lazy { STOP_1 }

    /**
     * Holds six stops: STOP_1 as the bus stop plus one each for rail, tram, ferry, coach and
     * unknown mode. STOP_2 to STOP_6 are not included, and this order is also the order of the
     * GeoJSON features.
     */
    private val apiAreaStops: StopsApiEmbeds by lazy {
        StopsApiEmbeds(
            arrayListOf(
                STOP_1,
                STOP_TRAIN,
                STOP_TRAM,
                STOP_FERRY,
                STOP_COACH,
                STOP_UNKNOWN
            )
        )
    }

    /**
     * Eight departures in ascending display order, from the relative "5 mins" through 12:05 to
     * 13:04. Each VISIT_1 reference calls the getter and so yields its own StopVisit with its own
     * StopVisitLinks, which is why apply can change one entry without touching the others. Fields
     * an entry leaves alone keep VISIT_1's values, such as real-time true and departure times
     * taken at build time.
     */
    private val apiStopVisits: StopVisitsApiEmbeds by lazy {
        StopVisitsApiEmbeds(
            visits = arrayListOf(
                VISIT_1.apply { _restriction = StopRestriction.pickUpOnly },
                VISIT_CANCELLED,
                VISIT_1.apply {
                    // Differs from VISIT_1 only in time and a set-down-only restriction, the
                    // counterpart to the pick-up-only first entry.
                    displayTime = "12:15"
                    _restriction = StopRestriction.setDownOnly
                },
                VISIT_1.apply {
                    displayTime = "12:25"
                    // Dropping the expected time and the real-time flag gives a scheduled-only
                    // departure.
                    expectedDepartureTime = null
                    isRealTime = false
                    destinationName = "Cancelled Destination"
                    // Replaces the links with a new StopVisitLinks holding just the current line,
                    // LINE_1, so this entry has no journey link.
                    links = StopVisitLinks(links.line)
                },
                VISIT_1.apply {
                    displayTime = "12:35"
                    // Mutates this entry's own links object, switching to LINE_2 and a journey for
                    // atco-0002.
                    links.line = LinesMock.LINE_2
                    links.journey = Link("/network/journeys/mock-operator:atco-0002")
                },
                VISIT_1.apply {
                    displayTime = "12:37"
                },
                VISIT_1.apply {
                    displayTime = "12:47"
                    // Changes only the line, so the journey link still points at the atco-0001
                    // journey.
                    links.line = LinesMock.LINE_2
                },
                VISIT_1.apply {
                    displayTime = "13:04"
                    links.line = LinesMock.LINE_2
                    // Scheduled-only on LINE_2 and, unlike the 12:25 entry, keeps its journey
                    // link.
                    expectedDepartureTime = null
                    isRealTime = false
                    destinationName = "Cancelled Destination"
                }
            )
        )
    }

    private val apiStopsGeojson: FeatureCollection by lazy {
        FeatureCollection().apply {
            // Reads the public API_AREA_STOPS, which builds the area stop cache if needed, and
            // adds one Feature per stop, in list order, carrying only the point geometry. The !!
            // throws a NullPointerException for a stop without a location, though each of the six
            // stops here sets one.
            API_AREA_STOPS.stops.forEach {
                addFeature(Feature().apply {
                    geometry = it.location!!
                })
            }
        }
    }

    override val API_STOP: Stop
        get() = apiStop

    override val API_AREA_STOPS: StopsApiEmbeds
        get() = apiAreaStops

    override val API_STOP_VISITS: StopVisitsApiEmbeds
        get() = apiStopVisits

    override val API_STOPS_GEOJSON: FeatureCollection
        get() = apiStopsGeojson

    /**
     * The fullest stop, linked to LINE_1 through LINE_9. It is the only stop here that also gives
     * vehicles, shapes and alerts links.
     */
    val STOP_1: Stop
        get() {
            return Stop(
                commonName = "Stop Name",
                localityName = "Place",
                atcoCode = "atco-0001",
                location = Point(longitude = -0.6077, latitude = 51.4828),
                street = "Street",
                parentLocalityName = "Location",
                indicator = "adj",
                stopType = TransportMode.Bus,
                bearing = Bearing.N,
                links = StopLinks(
                    self = Link("/network/stops/atco-0001"),
                    lines = arrayListOf(LinesMock.LINE_1, LinesMock.LINE_2, LinesMock.LINE_3, LinesMock.LINE_4, LinesMock.LINE_5, LinesMock.LINE_6, LinesMock.LINE_7, LinesMock.LINE_8, LinesMock.LINE_9),
                    visits = Link("/network/stops/atco-0001/visits"),
                    vehicles = Link("/network/stops/atco-0001/vehicles"),
                    shapes = Link("/network/stops/atco-0001/shapes"),
                    alerts = Link("/network/stops/atco-0001/alerts")
                )
            )
        }

    /**
     * STOP_2 to STOP_6 are north-facing bus stops that differ only in name, code, position and
     * linked lines. None of them is in the cached area list.
     */
    val STOP_2: Stop
        get() {
            return Stop(
                commonName = "Stop 2 Name",
                localityName = "Place",
                atcoCode = "atco-0002",
                location = Point(longitude = -0.6058, latitude = 51.4808),
                street = "Street",
                parentLocalityName = "Location",
                indicator = "adj",
                stopType = TransportMode.Bus,
                bearing = Bearing.N,
                links = StopLinks(
                    self = Link("/network/stops/atco-0002"),
                    lines = arrayListOf(LinesMock.LINE_1, LinesMock.LINE_2),
                    visits = Link("/network/stops/atco-0002/visits")
                )
            )
        }

    val STOP_3: Stop
        get() {
            return Stop(
                commonName = "Stop 3 Name",
                localityName = "Place",
                atcoCode = "atco-0003",
                location = Point(longitude = -0.6076, latitude = 51.48),
                street = "Street",
                parentLocalityName = "Location",
                indicator = "adj",
                stopType = TransportMode.Bus,
                bearing = Bearing.N,
                links = StopLinks(
                    self = Link("/network/stops/atco-0003"),
                    lines = arrayListOf(LinesMock.LINE_1, LinesMock.LINE_2),
                    visits = Link("/network/stops/atco-0003/visits")
                )
            )
        }

    val STOP_4: Stop
        get() {
            return Stop(
                commonName = "Stop 4 Name",
                localityName = "Place",
                atcoCode = "atco-0004",
                location = Point(longitude = -0.6128, latitude = 51.48),
                street = "Street",
                parentLocalityName = "Location",
                indicator = "adj",
                stopType = TransportMode.Bus,
                bearing = Bearing.N,
                links = StopLinks(
                    self = Link("/network/stops/atco-0004"),
                    lines = arrayListOf(LinesMock.LINE_2),
                    visits = Link("/network/stops/atco-0004/visits")
                )
            )
        }

    val STOP_5: Stop
        get() {
            return Stop(
                commonName = "Stop 5 Name",
                localityName = "Place",
                atcoCode = "atco-0005",
                location = Point(longitude = -0.6170, latitude = 51.4804),
                street = "Street",
                parentLocalityName = "Location",
                indicator = "adj",
                stopType = TransportMode.Bus,
                bearing = Bearing.N,
                links = StopLinks(
                    self = Link("/network/stops/atco-0005"),
                    lines = arrayListOf(LinesMock.LINE_1),
                    visits = Link("/network/stops/atco-0005/visits")
                )
            )
        }

    val STOP_6: Stop
        get() {
            return Stop(
                commonName = "Stop 6 Name",
                localityName = "Place",
                atcoCode = "atco-0006",
                location = Point(longitude = -0.6229, latitude = 51.4801),
                street = "Street",
                parentLocalityName = "Location",
                indicator = "adj",
                stopType = TransportMode.Bus,
                bearing = Bearing.N,
                links = StopLinks(
                    self = Link("/network/stops/atco-0006"),
                    lines = arrayListOf(LinesMock.LINE_3),
                    visits = Link("/network/stops/atco-0006/visits")
                )
            )
        }

    /**
     * The five mode stops from here on have an empty indicator and no lines, and each uses a
     * different transport mode and bearing. The last is Unknown with Bearing.NotSet, so with
     * STOP_1 they cover each mode used in this file.
     */
    val STOP_TRAIN: Stop
        get() {
            return Stop(
                commonName = "Train Stop",
                localityName = "Place",
                atcoCode = "atco-000A",
                location = Point(longitude = -0.61030, latitude = 51.47984),
                street = "Street",
                parentLocalityName = "Location",
                indicator = "",
                stopType = TransportMode.Rail,
                bearing = Bearing.S,
                links = StopLinks(
                    self = Link("/network/stops/atco-000A"),
                    lines = arrayListOf(),
                    visits = Link("/network/stops/atco-000A/visits")
                )
            )
        }

    val STOP_TRAM: Stop
        get() {
            return Stop(
                commonName = "Tram Stop",
                localityName = "Place",
                atcoCode = "atco-000B",
                location = Point(longitude = -0.60597, latitude = 51.47998),
                street = "Street",
                parentLocalityName = "Location",
                indicator = "",
                stopType = TransportMode.Tram,
                bearing = Bearing.W,
                links = StopLinks(
                    self = Link("/network/stops/atco-000B"),
                    lines = arrayListOf(),
                    visits = Link("/network/stops/atco-000B/visits")
                )
            )
        }

    val STOP_FERRY: Stop
        get() {
            return Stop(
                commonName = "Ferry Stop",
                localityName = "Place",
                atcoCode = "atco-000C",
                location = Point(longitude = -0.60691, latitude = 51.48184),
                street = "Street",
                parentLocalityName = "Location",
                indicator = "",
                stopType = TransportMode.Ferry,
                bearing = Bearing.E,
                links = StopLinks(
                    self = Link("/network/stops/atco-000C"),
                    lines = arrayListOf(),
                    visits = Link("/network/stops/atco-000C/visits")
                )
            )
        }

    val STOP_COACH: Stop
        get() {
            return Stop(
                commonName = "Coach Stop",
                localityName = "Place",
                atcoCode = "atco-000D",
                location = Point(longitude = -0.60641, latitude = 51.47886),
                street = "Street",
                parentLocalityName = "Location",
                indicator = "",
                stopType = TransportMode.Coach,
                bearing = Bearing.SE,
                links = StopLinks(
                    self = Link("/network/stops/atco-000D"),
                    lines = arrayListOf(),
                    visits = Link("/network/stops/atco-000D/visits")
                )
            )
        }

    val STOP_UNKNOWN: Stop
        get() {
            return Stop(
                commonName = "Unknown Stop",
                localityName = "Place",
                atcoCode = "atco-000F",
                location = Point(longitude = -0.60718, latitude = 51.48455),
                street = "Street",
                parentLocalityName = "Location",
                indicator = "",
                stopType = TransportMode.Unknown,
                bearing = Bearing.NotSet,
                links = StopLinks(
                    self = Link("/network/stops/atco-000F"),
                    lines = arrayListOf(),
                    visits = Link("/network/stops/atco-000F/visits")
                )
            )
        }

    /**
     * Base visit that the cached list copies: real-time with a relative display time. Expected and
     * aimed times come from two separate DateTime.now() calls, so they can differ by the moment
     * between the calls.
     */
    val VISIT_1: StopVisit
        get() {
            return StopVisit(
                displayTime = "5 mins",
                expectedDepartureTime = DateTime.now(),
                aimedDepartureTime = DateTime.now(),
                destinationName = "Destination",
                isRealTime = true,
                links = StopVisitLinks(line = LinesMock.LINE_1, journey = Link("/network/journeys/mock-operator:atco-0001"))
            )
        }

    /**
     * Passes the 12:00 display time, one DateTime.now() value and a null positionally, and turns
     * real-time off.
     */
    val VISIT_NO_REALTIME: StopVisit
        get() {
            return StopVisit(
                "12:00",
                DateTime.now(),
                null,
                destinationName = "Destination",
                isRealTime = false,
                links = StopVisitLinks(line = LinesMock.LINE_1, journey = Link("/network/journeys/mock-operator:atco-0001"))
            )
        }

    /**
     * Marked cancelled on LINE_3 with both departure times null. It is the only visit here that
     * sets cancelled.
     */
    val VISIT_CANCELLED: StopVisit
        get() {
            return StopVisit(
                displayTime = "12:05",
                expectedDepartureTime = null,
                aimedDepartureTime = null,
                destinationName = "Cancelled journey",
                isRealTime = false,
                cancelled = true,
                links = StopVisitLinks(line = LinesMock.LINE_3, journey = Link("/network/journeys/mock-operator:atco-0001"))
            )
        }

    /**
     * No journey link is given, and isRealTime is left at its default.
     */
    val VISIT_NO_JOURNEYS: StopVisit
        get() {
            return StopVisit(
                "12:00",
                DateTime.now(),
                null,
                destinationName = "Destination",
                links = StopVisitLinks(line = LinesMock.LINE_1)
            )
        }
}
