// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: the network in the server's data set (stops, lines with
// their stop sequences and timetables, disruptions).
package com.fensanix.stubs.server

import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZonedDateTime
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The operator's bus network around its map centre: [stops] with coordinates, [lines] that run
 * along a sequence of them in both directions on a fixed headway through the day, and the
 * [disruptions] on them. Departures, journeys and timings are computed from these, relative to the
 * time asked about; hrefs are those of the app's data.mock fixtures.
 */
class NetworkData(val operator: OperatorDetails) {

    /** A stop: its ATCO code names it in hrefs (`/network/stops/{atcoCode}`). */
    data class Stop(
        val atcoCode: String,
        val commonName: String,
        val locality: String,
        val street: String,
        val indicator: String,
        val bearing: String,
        val lat: Double,
        val lng: Double
    )

    /**
     * A line, run from the first to the last of [stops] ("outbound") and back ("inbound"). A trip
     * leaves its first stop every [headwayMinutes] from [firstDeparture] to [lastDeparture];
     * [minutesFromStart] gives the minutes each stop is after the first one (the inbound trip
     * takes the same times in reverse). Every [cancelEvery]th trip of the day is cancelled (0:
     * none).
     */
    data class Line(
        val id: String,
        val name: String,
        val title: String,
        val description: String,
        val background: String,
        val foreground: String,
        val weighting: Int,
        val stops: List<String>,
        val minutesFromStart: List<Int>,
        val firstDeparture: LocalTime,
        val lastDeparture: LocalTime,
        val headwayMinutes: Int,
        val cancelEvery: Int = 0
    ) {
        init {
            require(stops.size == minutesFromStart.size && stops.size >= 2)
        }

        /** The stops of a direction in the order it calls at them. */
        fun stopsOf(direction: Direction): List<String> =
            if (direction == Direction.Outbound) stops else stops.reversed()

        /** The minutes after its start that a trip in [direction] calls at its [index]th stop. */
        fun minutesAt(direction: Direction, index: Int): Int =
            if (direction == Direction.Outbound) minutesFromStart[index]
            else minutesFromStart.last() - minutesFromStart[stops.size - 1 - index]
    }

    enum class Direction(val key: String) { Outbound("outbound"), Inbound("inbound") }

    /** One run of a line in one direction, leaving its first stop at [start]. */
    data class Trip(val line: Line, val direction: Direction, val start: ZonedDateTime, val number: Int) {
        val cancelled: Boolean get() = line.cancelEvery > 0 && number % line.cancelEvery == line.cancelEvery - 1

        val stops: List<String> get() = line.stopsOf(direction)

        /** When the trip calls at its [index]th stop. */
        fun timeAt(index: Int): ZonedDateTime = start.plusMinutes(line.minutesAt(direction, index).toLong())

        /** `{lineId}-{direction}-{yyyyMMdd}-{HHmm}`: unique for the trip, as its journey id. */
        val id: String
            get() = "${line.id}-${direction.key}-%04d%02d%02d-%02d%02d".format(
                start.year, start.monthValue, start.dayOfMonth, start.hour, start.minute
            )
    }

    /** A call of a trip at a stop: the [index]th stop of the trip. */
    data class Visit(val trip: Trip, val index: Int) {
        val time: ZonedDateTime get() = trip.timeAt(index)
        val stop: String get() = trip.stops[index]
        val destination: String get() = trip.stops.last()
    }

    /**
     * A disruption: what it affects ([lines], [stops]), when it applies ([from] to [until]) and
     * whether it is [urgent]. [resolved] ones stay listed but are no longer active.
     */
    data class Disruption(
        val id: String,
        val header: String,
        val description: String,
        val from: ZonedDateTime,
        val until: ZonedDateTime,
        val urgent: Boolean,
        val resolved: Boolean,
        val lines: List<String>,
        val stops: List<String>
    ) {
        fun isActive(now: ZonedDateTime) = !resolved && !now.isBefore(from) && now.isBefore(until)
    }

    val stops: List<Stop> = listOf(
        Stop("atco-0001", "Station Road", "Riverside", "Station Road", "Stop A", "N", 51.4828, -0.6077),
        Stop("atco-0002", "High Street", "Riverside", "High Street", "Stop B", "E", 51.4845, -0.6052),
        Stop("atco-0003", "Market Square", "Riverside", "Market Square", "Stop C", "E", 51.4861, -0.6010),
        Stop("atco-0004", "Riverside Hospital", "Riverside", "Hospital Way", "Stop D", "NE", 51.4902, -0.5968),
        Stop("atco-0005", "Meadow Lane", "Eastfield", "Meadow Lane", "Stop E", "S", 51.4790, -0.5921),
        Stop("atco-0006", "Eastfield Green", "Eastfield", "Green Lane", "Stop F", "SE", 51.4753, -0.5850),
        Stop("atco-000A", "Castle Hill", "Northbrook", "Castle Hill", "Stop G", "N", 51.4950, -0.6102),
        Stop("atco-000B", "Northbrook Village", "Northbrook", "Church Street", "Stop H", "NW", 51.5012, -0.6148)
    )

    val lines: List<Line> = listOf(
        Line(
            "service-1", "1", "Station - Hospital", "Station Road to Riverside Hospital via the High Street",
            "#C14953", "#FFFFFF", 1,
            listOf("atco-0001", "atco-0002", "atco-0003", "atco-0004"), listOf(0, 4, 8, 15),
            LocalTime.of(0, 0), LocalTime.of(23, 45), 15
        ),
        Line(
            "service-2", "2", "Station - Eastfield", "Station Road to Eastfield Green via Meadow Lane",
            "#2E6F95", "#FFFFFF", 2,
            listOf("atco-0001", "atco-0003", "atco-0005", "atco-0006"), listOf(0, 7, 13, 20),
            LocalTime.of(0, 10), LocalTime.of(23, 50), 20, cancelEvery = 7
        ),
        Line(
            "service-3", "X3", "Eastfield - Northbrook", "Eastfield Green to Northbrook Village express",
            "#3D7B3A", "#FFFFFF", 3,
            listOf("atco-0006", "atco-0004", "atco-000A", "atco-000B"), listOf(0, 10, 18, 24),
            LocalTime.of(7, 0), LocalTime.of(21, 0), 30
        )
    )

    /** The disruptions, dated around the day of [now]. */
    fun disruptions(now: ZonedDateTime): List<Disruption> {
        val today = now.toLocalDate().atStartOfDay(now.zone)
        return listOf(
            Disruption(
                "disruption-1", "Roadworks on the High Street",
                "Temporary traffic lights on the High Street may delay line 1 by up to 10 minutes.",
                today.minusDays(2), today.plusDays(5), urgent = false, resolved = false,
                lines = listOf("service-1"), stops = listOf("atco-0002")
            ),
            Disruption(
                "disruption-2", "Market Square stop closed",
                "The Market Square stop is closed for a market. Please use Station Road or Meadow Lane.",
                today, today.plusDays(1), urgent = true, resolved = false,
                lines = listOf("service-1", "service-2"), stops = listOf("atco-0003")
            ),
            Disruption(
                "disruption-3", "Castle Hill diversion",
                "Line X3 will be diverted away from Castle Hill for resurfacing next week.",
                today.plusDays(7), today.plusDays(9), urgent = false, resolved = false,
                lines = listOf("service-3"), stops = listOf("atco-000A")
            ),
            Disruption(
                "disruption-4", "Eastfield Green shelter repaired",
                "The damaged shelter at Eastfield Green has been replaced.",
                today.minusDays(6), today.minusDays(1), urgent = false, resolved = true,
                lines = emptyList(), stops = listOf("atco-0006")
            )
        )
    }

    fun stop(atcoCode: String): Stop? = stops.firstOrNull { it.atcoCode.equals(atcoCode, ignoreCase = true) }

    fun line(id: String): Line? = lines.firstOrNull { it.id == id }

    /** The lines calling at [atcoCode], by weighting. */
    fun linesAt(atcoCode: String): List<Line> = lines.filter { atcoCode in it.stops }.sortedBy { it.weighting }

    /** Stops whose name, locality, street or code contain [text] (case-insensitive). */
    fun searchStops(text: String): List<Stop> = stops.filter { stop ->
        listOf(stop.commonName, stop.locality, stop.street, stop.atcoCode).any { it.contains(text.trim(), ignoreCase = true) }
    }

    /** Stops inside the box of the two corners (any two opposite corners, as "lat,lng"). */
    fun stopsIn(cornerA: Pair<Double, Double>, cornerB: Pair<Double, Double>): List<Stop> {
        val (south, north) = minOf(cornerA.first, cornerB.first) to maxOf(cornerA.first, cornerB.first)
        val (west, east) = minOf(cornerA.second, cornerB.second) to maxOf(cornerA.second, cornerB.second)
        return stops.filter { it.lat in south..north && it.lng in west..east }
    }

    /** Stops within [radiusMetres] of the point, nearest first. */
    fun stopsNear(lat: Double, lng: Double, radiusMetres: Double): List<Pair<Stop, Double>> =
        stops.map { it to distanceMetres(lat, lng, it.lat, it.lng) }
            .filter { it.second <= radiusMetres }
            .sortedBy { it.second }

    /** Lines whose name, title or description contain [text] (case-insensitive). */
    fun searchLines(text: String): List<Line> = lines.filter { line ->
        listOf(line.name, line.title, line.description).any { it.contains(text.trim(), ignoreCase = true) }
    }

    /** The trips of [line] in [direction] that start on [date], in order. */
    fun trips(line: Line, direction: Direction, date: LocalDate, now: ZonedDateTime): List<Trip> {
        val trips = mutableListOf<Trip>()
        var time = line.firstDeparture
        var number = 0
        while (!time.isAfter(line.lastDeparture)) {
            trips += Trip(line, direction, date.atTime(time).atZone(now.zone), number++)
            val next = time.plusMinutes(line.headwayMinutes.toLong())
            if (next.isBefore(time)) break
            time = next
        }
        return trips
    }

    /**
     * The calls at [atcoCode] from [from] on (within [window]), earliest first, at most [limit].
     * A trip's last stop is only arrived at, so it is no departure. Trips of yesterday still
     * running and of tomorrow are included.
     */
    fun departures(atcoCode: String, from: ZonedDateTime, window: Duration, limit: Int): List<Visit> {
        val until = from.plus(window)
        val dates = listOf(from.toLocalDate().minusDays(1), from.toLocalDate(), from.toLocalDate().plusDays(1))
        return linesAt(atcoCode).flatMap { line ->
            Direction.values().flatMap { direction ->
                val index = line.stopsOf(direction).indexOf(atcoCode)
                if (index < 0 || index == line.stops.size - 1) emptyList()
                else dates.flatMap { trips(line, direction, it, from) }.map { Visit(it, index) }
            }
        }.filter { !it.time.isBefore(from) && it.time.isBefore(until) }
            .sortedWith(compareBy<Visit> { it.time }.thenBy { it.trip.line.weighting })
            .take(limit)
    }

    /** The trip a journey id (see [Trip.id]) names, or null. */
    fun trip(id: String, now: ZonedDateTime): Trip? {
        val match = TRIP_ID.matchEntire(id) ?: return null
        val (lineId, directionKey, date, time) = match.destructured
        val line = line(lineId) ?: return null
        val direction = Direction.values().firstOrNull { it.key == directionKey } ?: return null
        val day = LocalDate.of(date.substring(0, 4).toInt(), date.substring(4, 6).toInt(), date.substring(6, 8).toInt())
        return trips(line, direction, day, now).firstOrNull {
            it.start.hour == time.substring(0, 2).toInt() && it.start.minute == time.substring(2, 4).toInt()
        }
    }

    companion object {
        private val TRIP_ID = Regex("(.+)-(outbound|inbound)-(\\d{8})-(\\d{4})")
        private const val EARTH_RADIUS_METRES = 6_371_000.0

        /** The great-circle distance between two points, in metres. */
        fun distanceMetres(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
            val dLat = Math.toRadians(lat2 - lat1)
            val dLng = Math.toRadians(lng2 - lng1)
            val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
            return 2 * EARTH_RADIUS_METRES * asin(sqrt(a))
        }
    }
}
