// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: the network services the app's LinesApiService,
// SearchApiService.searchLines, StopsApiService, DeparturesApiService, DisruptionsApiService and
// ShapeApiService call, answered from the server's network (NetworkData).
package com.fensanix.stubs.server

import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * - `GET /network/lines` (`include[]=alerts|changes`, `search=`): the lines, by weighting, under
 *   `_embedded.transmodel:line`; `search` keeps those whose name, title or description contain it.
 *   The same at `/network/operators/{operatorId}/lines`.
 * - `GET /network/operators/{operatorId}/lines/{lineId}` (`include[]=`): one line; `alerts` embeds
 *   its active disruptions, `changes` its network changes (none here).
 * - `GET .../lines/{lineId}/shapes`: the line's route as a GeoJSON LineString feature, and a Point
 *   feature for each stop.
 * - `GET /network/stops` (`bounds[]=lat,lng` twice, `near=lat,lng` with `radius=` metres (default
 *   1000), `search=`): the stops in the box, or near the point (nearest first), or matching the
 *   text, under `_embedded.naptan:stop`; a 400 problem when none of the three is given.
 * - `GET /network/stops/{atcoCode}`: the stop, with the lines calling at it.
 * - `GET /network/stops/{atcoCode}/visits` (`filter[cancelled]=*|false`): the stop's departures in
 *   the next three hours (at most 20) from now, under `_embedded.timetable:visit`, each with its
 *   line, stop and journey; `false` leaves cancelled trips out.
 * - `GET /network/stops/{atcoCode}/shapes`: the stop as a GeoJSON Point feature.
 * - `GET /network/stops/{atcoCode}/alerts` (`directive[]=includeFromLinesServed`): the active and
 *   coming disruptions at the stop, and with the directive those of the lines calling at it.
 * - `GET /network/disruptions` (`filter[status]=active`, `filter[urgent]=true`): the disruptions
 *   under `_embedded.alert`, active ones first; `GET /network/disruptions/{id}`: one of them.
 *
 * Unknown stops, lines, operators and disruptions are 404 problems.
 */
fun Routes.networkRoutes(data: ServerData) {
    val network = data.network

    get("/network/lines") { request -> ApiResult.ok(network.linesJson(request, data.now())) }
    get("/network/operators/{operatorId}/lines") { request ->
        network.requireOperator(request)
        ApiResult.ok(network.linesJson(request, data.now()))
    }
    get("/network/operators/{operatorId}/lines/{lineId}") { request ->
        network.requireOperator(request)
        ApiResult.ok(network.lineJson(network.requireLine(request), data.now(), request.queryAll("include[]")))
    }
    get("/network/operators/{operatorId}/lines/{lineId}/shapes") { request ->
        network.requireOperator(request)
        val line = network.requireLine(request)
        val stops = line.stops.mapNotNull { network.stop(it) }
        ApiResult.ok(GeoJson.featureCollection(
            listOf(GeoJson.feature(
                linkedMapOf("type" to "LineString", "coordinates" to stops.map { listOf(it.lng, it.lat) }),
                linkedMapOf("line" to line.id, "name" to line.name, "color" to line.background)
            )) + stops.map { stopFeature(it) }
        ))
    }

    get("/network/stops") { request ->
        val bounds = request.queryAll("bounds[]")
        val near = request.query("near")
        val search = request.query("search")?.takeIf { it.isNotBlank() }
        val found = when {
            bounds.isNotEmpty() -> {
                if (bounds.size != 2) throw ApiProblem(400, "Bad request", "bounds[] needs two corners, each \"lat,lng\"")
                network.stopsIn(latLng(bounds[0]), latLng(bounds[1]))
            }
            near != null -> {
                val (lat, lng) = latLng(near)
                val radius = request.query("radius")?.toDoubleOrNull() ?: DEFAULT_RADIUS_METRES
                network.stopsNear(lat, lng, radius).map { it.first }
            }
            search != null -> network.searchStops(search)
            else -> throw ApiProblem(400, "Bad request", "Give bounds[], near or search")
        }.filter { stop -> search == null || stop in network.searchStops(search) }
        ApiResult.ok(Hal.resource(
            links = mapOf("self" to Hal.link(request.path)),
            embedded = mapOf("naptan:stop" to found.map { network.stopJson(it, data.now()) })
        ))
    }
    get("/network/stops/{atcoCode}") { request ->
        ApiResult.ok(network.stopJson(network.requireStop(request), data.now()))
    }
    get("/network/stops/{atcoCode}/visits") { request ->
        val stop = network.requireStop(request)
        val now = data.now()
        val includeCancelled = request.query("filter[cancelled]") != "false"
        val visits = network.departures(stop.atcoCode, now.minusSeconds(30), DEPARTURES_WINDOW, DEPARTURES_LIMIT * 2)
            .filter { includeCancelled || !it.trip.cancelled }
            .take(DEPARTURES_LIMIT)
        ApiResult.ok(Hal.resource(
            links = mapOf("self" to Hal.link(stopPath(stop) + "/visits")),
            embedded = mapOf("timetable:visit" to visits.map { network.visitJson(it, now) })
        ))
    }
    get("/network/stops/{atcoCode}/shapes") { request ->
        ApiResult.ok(GeoJson.featureCollection(listOf(stopFeature(network.requireStop(request)))))
    }
    get("/network/stops/{atcoCode}/alerts") { request ->
        val stop = network.requireStop(request)
        val now = data.now()
        val fromLines = "includeFromLinesServed" in request.queryAll("directive[]")
        val lineIds = if (fromLines) network.linesAt(stop.atcoCode).map { it.id } else emptyList()
        val alerts = network.disruptions(now)
            .filter { !it.resolved && it.until.isAfter(now) }
            .filter { stop.atcoCode in it.stops || it.lines.any { line -> line in lineIds } }
        ApiResult.ok(network.disruptionsJson(alerts, now, stopPath(stop) + "/alerts"))
    }

    get("/network/disruptions") { request ->
        val now = data.now()
        val activeOnly = request.query("filter[status]") == "active"
        val urgentOnly = request.query("filter[urgent]") == "true"
        val alerts = network.disruptions(now)
            .filter { !activeOnly || it.isActive(now) }
            .filter { !urgentOnly || it.urgent }
            .sortedWith(compareBy<NetworkData.Disruption> { !it.isActive(now) }.thenBy { it.from })
        ApiResult.ok(network.disruptionsJson(alerts, now, "/network/disruptions"))
    }
    get("/network/disruptions/{id}") { request ->
        val now = data.now()
        val id = request.param("id")
        val alert = network.disruptions(now).firstOrNull { it.id == id }
            ?: throw ApiProblem(404, "Not found", "No disruption '$id'")
        ApiResult.ok(network.disruptionJson(alert, now))
    }
}

private const val DEFAULT_RADIUS_METRES = 1000.0
private const val DEPARTURES_LIMIT = 20
private val DEPARTURES_WINDOW: Duration = Duration.ofHours(3)

internal fun linePath(operator: OperatorDetails, line: NetworkData.Line) = "/network/operators/${operator.id}/lines/${line.id}"

internal fun stopPath(stop: NetworkData.Stop) = "/network/stops/${stop.atcoCode}"

internal fun journeyPath(operator: OperatorDetails, trip: NetworkData.Trip) = "/network/journeys/${operator.id}:${trip.id}"

/** ISO-8601 with the offset, to the second, as the app's DateTime adapter reads it. */
internal fun isoTime(time: ZonedDateTime): String =
    DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(time.truncatedTo(ChronoUnit.SECONDS).toOffsetDateTime())

/** "lat,lng" as a pair; a 400 problem for anything else. */
internal fun latLng(value: String): Pair<Double, Double> {
    val parts = value.split(',').map { it.trim().toDoubleOrNull() }
    if (parts.size != 2 || parts.any { it == null }) throw ApiProblem(400, "Bad request", "'$value' is not \"lat,lng\"")
    return parts[0]!! to parts[1]!!
}

private fun stopFeature(stop: NetworkData.Stop) = GeoJson.feature(
    GeoJson.point(stop.lat, stop.lng),
    linkedMapOf("atcoCode" to stop.atcoCode, "name" to stop.commonName)
)

private fun NetworkData.requireOperator(request: ApiRequest) {
    val id = request.param("operatorId")
    if (operator.id != id && !operator.code.equals(id, ignoreCase = true)) throw ApiProblem(404, "Not found", "No operator '$id'")
}

private fun NetworkData.requireLine(request: ApiRequest): NetworkData.Line =
    request.param("lineId").let { id -> line(id) ?: throw ApiProblem(404, "Not found", "No line '$id'") }

private fun NetworkData.requireStop(request: ApiRequest): NetworkData.Stop =
    request.param("atcoCode").let { code -> stop(code) ?: throw ApiProblem(404, "Not found", "No stop '$code'") }

private fun NetworkData.linesJson(request: ApiRequest, now: ZonedDateTime): Map<String, Any?> {
    val search = request.query("search")?.takeIf { it.isNotBlank() }
    val include = request.queryAll("include[]")
    val found = (if (search == null) lines else searchLines(search)).sortedBy { it.weighting }
    return Hal.resource(
        links = mapOf("self" to Hal.link(request.path)),
        embedded = mapOf("transmodel:line" to found.map { lineJson(it, now, include) })
    )
}

/** A line as the app's Line model reads it; [include] may ask for its `alerts` and `changes`. */
internal fun NetworkData.lineJson(line: NetworkData.Line, now: ZonedDateTime, include: List<String> = emptyList()): Map<String, Any?> {
    val path = linePath(operator, line)
    val embedded = linkedMapOf<String, Any?>(
        "transmodel:operator" to linkedMapOf("id" to operator.id, "code" to operator.code, "name" to operator.name)
    )
    if ("alerts" in include) {
        embedded["alerts"] = disruptions(now).filter { it.isActive(now) && line.id in it.lines }.map { disruptionJson(it, now, embedLines = false) }
    }
    if ("changes" in include) embedded["changes"] = emptyList<Any>()
    return Hal.resource(
        linkedMapOf(
            "id" to line.id,
            "name" to line.name,
            "title" to line.title,
            "description" to line.description,
            "colors" to linkedMapOf("background" to line.background, "foreground" to line.foreground),
            "mode" to "bus",
            "weighting" to line.weighting,
            "operator" to operator.code
        ),
        links = linkedMapOf(
            "self" to Hal.link(path, title = line.title),
            "timetable" to linkedMapOf("href" to "$path/timetables", "direction" to NetworkData.Direction.Outbound.key),
            "vehicles" to Hal.link("$path/vehicles"),
            "shapes" to Hal.link("$path/shapes")
        ),
        embedded = embedded
    )
}

/** A stop as the app's Stop model reads it, with the lines calling at it unless [withLines] is false. */
internal fun NetworkData.stopJson(stop: NetworkData.Stop, now: ZonedDateTime, withLines: Boolean = true): Map<String, Any?> {
    val path = stopPath(stop)
    val links = linkedMapOf<String, Any?>(
        "self" to Hal.link(path, title = stop.commonName),
        "visits" to Hal.link("$path/visits"),
        "alerts" to Hal.link("$path/alerts"),
        "vehicles" to Hal.link("$path/vehicles"),
        "shapes" to Hal.link("$path/shapes")
    )
    if (withLines) links["transmodel:line"] = linesAt(stop.atcoCode).map { lineJson(it, now) }
    return Hal.resource(
        linkedMapOf(
            "commonName" to stop.commonName,
            "localityName" to stop.locality,
            "street" to stop.street,
            "stopType" to "bus",
            "indicator" to stop.indicator,
            "bearing" to stop.bearing,
            "atcoCode" to stop.atcoCode,
            "location" to GeoJson.point(stop.lat, stop.lng)
        ),
        links = links
    )
}

/**
 * A call at a stop as the app's StopVisit reads it: "Due" within a minute, "N mins" within half an
 * hour, else the time of day.
 */
internal fun NetworkData.visitJson(visit: NetworkData.Visit, now: ZonedDateTime): Map<String, Any?> {
    val minutes = Duration.between(now, visit.time).toMinutes()
    val display = when {
        minutes < 1 -> "Due"
        minutes < 30 -> "$minutes mins"
        else -> "%02d:%02d".format(visit.time.hour, visit.time.minute)
    }
    val destination = stop(visit.destination)
    val time = isoTime(visit.time)
    return Hal.resource(
        linkedMapOf(
            "displayTime" to display,
            "aimedArrivalTime" to time,
            "aimedDepartureTime" to time,
            "destinationName" to destination?.commonName,
            "realTime" to false,
            "cancelled" to visit.trip.cancelled,
            "restriction" to "pickUpAndSetDown"
        ),
        links = linkedMapOf(
            "transmodel:line" to lineJson(visit.trip.line, now),
            "timetable:journey" to Hal.link(journeyPath(operator, visit.trip)),
            "naptan:stop" to stop(visit.stop)?.let { stopJson(it, now, withLines = false) }
        )
    )
}

internal fun NetworkData.disruptionsJson(alerts: List<NetworkData.Disruption>, now: ZonedDateTime, self: String) = Hal.resource(
    links = mapOf("self" to Hal.link(self)),
    embedded = mapOf("alert" to alerts.map { disruptionJson(it, now) })
)

/** A disruption as the app's DisruptionAlert reads it, with the lines, stops and operator it affects. */
internal fun NetworkData.disruptionJson(alert: NetworkData.Disruption, now: ZonedDateTime, embedLines: Boolean = true): Map<String, Any?> {
    val display = "%s to %s".format(
        DAY.format(alert.from), DAY.format(alert.until.minusSeconds(1))
    )
    return Hal.resource(
        linkedMapOf(
            "id" to alert.id,
            "header" to alert.header,
            "description" to alert.description,
            "activePeriods" to listOf(linkedMapOf(
                "start" to isoTime(alert.from),
                "end" to isoTime(alert.until),
                "time_range_display" to display
            )),
            "resolved" to alert.resolved
        ),
        links = linkedMapOf("self" to Hal.link("/network/disruptions/${alert.id}")),
        embedded = linkedMapOf(
            "line" to if (embedLines) alert.lines.mapNotNull { line(it) }.map { lineJson(it, now) } else emptyList(),
            "stop" to alert.stops.mapNotNull { stop(it) }.map { stopJson(it, now, withLines = false) },
            "operator" to listOf(linkedMapOf("id" to operator.id, "code" to operator.code, "name" to operator.name))
        )
    )
}

private val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE d MMM", java.util.Locale.UK)
