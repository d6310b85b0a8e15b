// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: the services list (the app's ServicesApiService, as
// JSON:API documents), the network changes, and a line's timetables and timetable assets (the
// app's LinesApiService.getTimetable / getAssets), all computed from the server's network
// (NetworkData) and the request.
package com.fensanix.stubs.server

import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * Services list (JSON:API, `application/vnd.api+json`):
 * - `GET /network/categories`: the root `service-list` with its child categories (relationship
 *   `children`) and every line as a `service-list-item` (relationship `items`), the items, their
 *   network changes and active disruptions under `included`.
 * - `GET /network/categories/{id}`: one category (`town`: lines with numeric names, `express`:
 *   the others) with its items.
 * - `GET /network/changes/{id}`: a `network-change` with the lines it affects (`services`,
 *   `legacy-line` resources under `included`).
 *
 * Timetables (HAL):
 * - `GET /network/operators/{operatorId}/lines/{lineId}/timetables` (`direction=outbound|inbound`,
 *   default outbound; `date=yyyy-MM-dd`, default today): the line's stops in that direction as
 *   `timetable:waypoint` (principal ones flagged) and its trips of that day as
 *   `timetable:journey`, each with a `timetable:visit` per stop (aimed times, linked to its
 *   waypoint); the direction, the line, the disruptions active that day and a templated `switch`
 *   link for other directions and days.
 * - `GET .../lines/{lineId}/assets`: the line's timetable PDFs (`_links.timetable[]` with
 *   `effectiveFrom`): one from the first of this month, one from the first of next month.
 *
 * Unknown lines, operators, categories and changes are 404 problems; a bad direction or date a
 * 400 problem.
 */
fun Routes.servicesRoutes(data: ServerData) {
    val network = data.network

    get("/network/categories") { request ->
        val now = data.now()
        val categories = serviceCategories(network)
        jsonApi(
            linkedMapOf(
                "data" to categoryResource(ROOT_CATEGORY, "All services", "Every line of ${network.operator.name}",
                    network.lines, categories.map { it.id }, request.path),
                "included" to categories.map { categoryResource(it.id, it.name, it.description, it.lines, emptyList(), categoryPath(it.id)) } +
                    itemsIncluded(network, network.lines, now)
            )
        )
    }
    get("/network/categories/{id}") { request ->
        val now = data.now()
        val id = request.param("id")
        if (id == ROOT_CATEGORY) {
            return@get jsonApi(linkedMapOf(
                "data" to categoryResource(ROOT_CATEGORY, "All services", "Every line of ${network.operator.name}",
                    network.lines, serviceCategories(network).map { it.id }, request.path),
                "included" to itemsIncluded(network, network.lines, now)
            ))
        }
        val category = serviceCategories(network).firstOrNull { it.id == id }
            ?: throw ApiProblem(404, "Not found", "No service category '$id'")
        jsonApi(linkedMapOf(
            "data" to categoryResource(category.id, category.name, category.description, category.lines, emptyList(), request.path),
            "included" to itemsIncluded(network, category.lines, now)
        ))
    }
    get("/network/changes/{id}") { request ->
        val id = request.param("id")
        val change = networkChanges(network, data.now()).firstOrNull { it.id == id }
            ?: throw ApiProblem(404, "Not found", "No network change '$id'")
        jsonApi(linkedMapOf(
            "data" to changeResource(change),
            "included" to change.lines.map { legacyLineResource(network, it) }
        ))
    }

    get("/network/operators/{operatorId}/lines/{lineId}/timetables") { request ->
        val line = network.timetableLine(request)
        val direction = request.query("direction")?.takeIf { it.isNotBlank() }?.let { key ->
            NetworkData.Direction.values().firstOrNull { it.key == key }
                ?: throw ApiProblem(400, "Bad request", "direction must be outbound or inbound, not '$key'")
        } ?: NetworkData.Direction.Outbound
        val now = data.now()
        val date = request.query("date")?.takeIf { it.isNotBlank() }?.let { text ->
            try {
                LocalDate.parse(text)
            } catch (e: DateTimeParseException) {
                throw ApiProblem(400, "Bad request", "date must be yyyy-MM-dd, not '$text'")
            }
        } ?: now.toLocalDate()
        ApiResult.ok(network.timetableJson(line, direction, date, now))
    }
    get("/network/operators/{operatorId}/lines/{lineId}/assets") { request ->
        val line = network.timetableLine(request)
        val path = linePath(network.operator, line)
        val thisMonth = data.now().toLocalDate().withDayOfMonth(1)
        ApiResult.ok(Hal.resource(
            links = linkedMapOf(
                "self" to Hal.link("$path/assets"),
                "timetable" to listOf(thisMonth, thisMonth.plusMonths(1)).map { from ->
                    linkedMapOf(
                        "id" to "${line.id}-$from",
                        "href" to "$path/assets/${line.id}-$from.pdf",
                        "effectiveFrom" to from.toString()
                    )
                }
            )
        ))
    }
}

private const val ROOT_CATEGORY = "root"
private const val JSON_API = "application/vnd.api+json"

private fun jsonApi(document: Map<String, Any?>) = ApiResult(200, document, contentType = JSON_API)

private fun categoryPath(id: String) = "/network/categories/$id"

/** A category of the services list: the lines in it. */
private class ServiceCategory(val id: String, val name: String, val description: String, val lines: List<NetworkData.Line>)

private fun serviceCategories(network: NetworkData): List<ServiceCategory> {
    val (town, express) = network.lines.sortedBy { it.weighting }.partition { line -> line.name.all { it.isDigit() } }
    return listOf(
        ServiceCategory("town", "Town services", "Lines running through the town centre", town),
        ServiceCategory("express", "Express services", "Limited-stop lines between towns", express)
    ).filter { it.lines.isNotEmpty() }
}

private fun categoryResource(
    id: String,
    name: String,
    description: String,
    lines: List<NetworkData.Line>,
    children: List<String>,
    self: String
) = linkedMapOf(
    "type" to "service-list",
    "id" to id,
    "attributes" to linkedMapOf("name" to name, "description" to description, "count" to lines.size),
    "relationships" to linkedMapOf(
        "children" to linkedMapOf("data" to children.map { linkedMapOf("type" to "service-list", "id" to it) }),
        "items" to linkedMapOf("data" to lines.map { linkedMapOf("type" to "service-list-item", "id" to it.id) })
    ),
    "links" to linkedMapOf("self" to self)
)

/** The items of [lines], with the changes and disruptions they relate to. */
private fun itemsIncluded(network: NetworkData, lines: List<NetworkData.Line>, now: ZonedDateTime): List<Map<String, Any?>> {
    val changes = networkChanges(network, now)
    val disruptions = network.disruptions(now).filter { it.isActive(now) }
    val items = lines.map { line ->
        val path = linePath(network.operator, line)
        linkedMapOf(
            "type" to "service-list-item",
            "id" to line.id,
            "attributes" to linkedMapOf(
                "name" to line.name,
                "description" to line.title,
                "detail" to line.description,
                "operator" to network.operator.name,
                "colors" to linkedMapOf("background" to line.background, "foreground" to line.foreground),
                "mode" to "bus",
                "serviceCode" to line.name
            ),
            "relationships" to linkedMapOf(
                "changes" to linkedMapOf("data" to changes.filter { line in it.lines }.map { linkedMapOf("type" to "network-change", "id" to it.id) }),
                "disruptions" to linkedMapOf("data" to disruptions.filter { line.id in it.lines }.map { linkedMapOf("type" to "disruption", "id" to it.id) })
            ),
            "links" to linkedMapOf("self" to path, "timetable" to "$path/timetables")
        )
    }
    val usedChanges = changes.filter { change -> lines.any { it in change.lines } }.map { changeResource(it) }
    val usedDisruptions = disruptions.filter { alert -> lines.any { it.id in alert.lines } }.map { alert ->
        linkedMapOf(
            "type" to "disruption",
            "id" to alert.id,
            "attributes" to linkedMapOf(
                "header" to alert.header,
                "description" to alert.description,
                "times" to listOf(linkedMapOf("start" to isoTime(alert.from), "end" to isoTime(alert.until)))
            ),
            "links" to linkedMapOf("self" to "/network/disruptions/${alert.id}")
        )
    }
    return items + usedChanges + usedDisruptions
}

/** A planned change to the network: from [effective] on, [lines] change, or stop when [discontinued]. */
private class NetworkChange(
    val id: String,
    val title: String,
    val detail: String,
    val effective: LocalDate,
    val discontinued: Boolean,
    val lines: List<NetworkData.Line>,
    val today: LocalDate
) {
    val status: String get() = if (effective.isAfter(today)) "upcoming" else "active"
}

/** The network changes, dated around the day of [now]: one coming, one already in force. */
private fun networkChanges(network: NetworkData, now: ZonedDateTime): List<NetworkChange> {
    val today = now.toLocalDate()
    val sorted = network.lines.sortedBy { it.weighting }
    return listOfNotNull(
        sorted.lastOrNull()?.let { line ->
            NetworkChange(
                "change-1", "New timetable for line ${line.name}",
                "Line ${line.name} gets a new timetable with later evening journeys.",
                today.plusDays(10), discontinued = false, lines = listOf(line), today = today
            )
        },
        sorted.firstOrNull()?.let { line ->
            NetworkChange(
                "change-2", "Line ${line.name} rerouted",
                "Line ${line.name} now serves the hospital's main entrance.",
                today.minusDays(14), discontinued = false, lines = listOf(line), today = today
            )
        }
    )
}

private fun changeResource(change: NetworkChange) = linkedMapOf(
    "type" to "network-change",
    "id" to change.id,
    "attributes" to linkedMapOf(
        "title" to change.title,
        "detail" to change.detail,
        "discontinued" to change.discontinued,
        "effectiveDate" to change.effective.toString(),
        "status" to change.status
    ),
    "relationships" to linkedMapOf(
        "services" to linkedMapOf("data" to change.lines.map { linkedMapOf("type" to "legacy-line", "id" to it.id) })
    ),
    "links" to linkedMapOf("self" to "/network/changes/${change.id}")
)

private fun legacyLineResource(network: NetworkData, line: NetworkData.Line) = linkedMapOf(
    "type" to "legacy-line",
    "id" to line.id,
    "attributes" to linkedMapOf(
        "name" to line.name,
        "title" to line.title,
        "description" to line.description,
        "colors" to linkedMapOf("background" to line.background, "foreground" to line.foreground),
        "startDate" to null,
        "endDate" to null,
        "brandName" to null,
        "logo" to null,
        "mode" to "bus"
    ),
    "links" to linkedMapOf("self" to linePath(network.operator, line))
)

private fun NetworkData.timetableLine(request: ApiRequest): NetworkData.Line {
    val operatorId = request.param("operatorId")
    if (operator.id != operatorId && !operator.code.equals(operatorId, ignoreCase = true)) {
        throw ApiProblem(404, "Not found", "No operator '$operatorId'")
    }
    val id = request.param("lineId")
    return line(id) ?: throw ApiProblem(404, "Not found", "No line '$id'")
}

/**
 * A stop is principal when it is the first or last of the direction, or serves as a timing point
 * (every other stop in between).
 */
private fun isPrincipal(index: Int, count: Int) = index == 0 || index == count - 1 || index % 2 == 0

private fun NetworkData.timetableJson(
    line: NetworkData.Line,
    direction: NetworkData.Direction,
    date: LocalDate,
    now: ZonedDateTime
): Map<String, Any?> {
    val path = linePath(operator, line)
    val self = "$path/timetables?direction=${direction.key}&date=$date"
    val lineJson = lineJson(line, now).withAssets(path)
    val stops = line.stopsOf(direction).mapNotNull { stop(it) }
    val waypoints = stops.mapIndexed { index, stop ->
        val stopJson = stopJson(stop, now, withLines = false)
        Hal.resource(
            linkedMapOf("id" to "${direction.key}-$index", "principle" to isPrincipal(index, stops.size)),
            links = linkedMapOf("self" to Hal.link(waypointHref(path, direction, index)), "naptan:stop" to stopJson),
            embedded = linkedMapOf("stop" to stopJson)
        )
    }
    val journeys = trips(line, direction, date, now).map { trip ->
        val visits = trip.stops.indices.map { index ->
            val time = isoTime(trip.timeAt(index))
            Hal.resource(
                linkedMapOf(
                    "displayTime" to DISPLAY.format(trip.timeAt(index)),
                    "aimedArrivalTime" to if (index == 0) null else time,
                    "aimedDepartureTime" to if (index == trip.stops.size - 1) null else time,
                    "restriction" to when (index) {
                        0 -> "pickUpOnly"
                        trip.stops.size - 1 -> "setDownOnly"
                        else -> "pickUpAndSetDown"
                    }
                ),
                links = linkedMapOf(
                    "timetable:waypoint" to Hal.link(waypointHref(path, direction, index)),
                    "timetable:journey" to Hal.link(journeyPath(operator, trip))
                )
            )
        }
        Hal.resource(
            links = linkedMapOf("self" to Hal.link(journeyPath(operator, trip)), "transmodel:line" to lineJson),
            embedded = linkedMapOf("timetable:visit" to visits, "transmodel:line" to lineJson)
        )
    }
    val day = date.atStartOfDay(now.zone)
    val alerts = disruptions(now).filter { alert ->
        line.id in alert.lines && !alert.resolved && alert.from.isBefore(day.plusDays(1)) && alert.until.isAfter(day)
    }
    return Hal.resource(
        links = linkedMapOf(
            "self" to Hal.link(self),
            "transmodel:line" to listOf(lineJson),
            "transmodel:direction" to NetworkData.Direction.values().map { directionJson(line, it, path) },
            "switch" to Hal.link("$path/timetables{?direction,date}", templated = true)
        ),
        embedded = linkedMapOf(
            "transmodel:line" to listOf(lineJson),
            "transmodel:direction" to directionJson(line, direction, path),
            "timetable:waypoint" to waypoints,
            "timetable:journey" to journeys,
            "alerts" to alerts.map { disruptionJson(it, now, embedLines = false) }
        )
    )
}

private fun waypointHref(path: String, direction: NetworkData.Direction, index: Int) =
    "$path/timetables/waypoints/${direction.key}-$index"

private fun NetworkData.directionJson(line: NetworkData.Line, direction: NetworkData.Direction, path: String): Map<String, Any?> {
    val names = line.stopsOf(direction).mapNotNull { stop(it)?.commonName }
    return Hal.resource(
        linkedMapOf(
            "type" to direction.key,
            "origin" to names.first(),
            "destination" to names.last(),
            "viaPoints" to names.drop(1).dropLast(1)
        ),
        links = linkedMapOf("self" to Hal.link("$path/timetables?direction=${direction.key}"))
    )
}

/** The line as [lineJson] gives it, with its timetable `assets` link added. */
@Suppress("UNCHECKED_CAST")
private fun Map<String, Any?>.withAssets(path: String): Map<String, Any?> = LinkedHashMap(this).apply {
    val links = LinkedHashMap(this["_links"] as? Map<String, Any?> ?: emptyMap())
    links["assets"] = Hal.link("$path/assets")
    this["_links"] = links
}

private val DISPLAY: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
