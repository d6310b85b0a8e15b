// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: the journey planner (the app's PlanApiService),
// answered from the server's network (NetworkData) and shop (TicketingData).
package com.fensanix.stubs.server

import java.time.ZonedDateTime
import java.time.format.DateTimeParseException
import kotlin.math.roundToInt

/**
 * - `GET /plan?origin=lat,lng&destination=lat,lng` with `leaveAfter=` or `arriveBy=` (ISO-8601;
 *   neither: now), `originName=`, `destinationName=`, `include=fares`, `options[walkSpeed]=
 *   slow|medium|fast`, `options[minimiseWalking]=true` and `options[mode][]=` (repeated): the plans
 *   between the two places under `_embedded.plan`, earliest first (for `arriveBy`: the latest ones
 *   that arrive in time, in time order).
 *
 * A plan walks from the origin to a stop within walking reach, rides one line, in the direction
 * it runs, to a stop within walking reach of the destination, then walks there. Each plan's
 * `_embedded.plan:leg` holds those legs (walk, bus, walk) with their times, distance, paces, path
 * and, for the ride, the line and the stops it calls at under `_links`; with `include=fares`
 * `_embedded.plan:fares` holds the shop's single and day tickets for each passenger class (a
 * single per ride), each with a `topup` link to the product, and `price` gives the cheapest. Places
 * no line joins within walking reach, and any other mode than `bus`, give no plans.
 *
 * `_links.next` and `_links.previous` search again after the last plan leaves or before the first
 * one; `_links.self` is the search itself.
 */
fun Routes.journeyPlanRoutes(data: ServerData) {
    get("/plan") { request -> ApiResult.ok(JourneyPlanner(data).plansJson(request)) }
}

/** Plans journeys on [ServerData.network], "now" being the server's clock. */
internal class JourneyPlanner(private val data: ServerData) {
    private val network = data.network

    /** A ride on one trip from its [boardIndex]th stop to its [alightIndex]th stop. */
    data class Ride(val trip: NetworkData.Trip, val boardIndex: Int, val alightIndex: Int)

    /** One plan: walk to the boarding stop, ride, walk on from the alighting stop. */
    data class Plan(
        val walkToStop: Walk,
        val ride: Ride,
        val walkFromStop: Walk
    ) {
        val departure: ZonedDateTime get() = walkToStop.start
        val arrival: ZonedDateTime get() = walkFromStop.end
    }

    data class Walk(
        val fromLat: Double, val fromLng: Double, val toLat: Double, val toLng: Double,
        val start: ZonedDateTime, val metres: Double, val minutes: Long
    ) {
        val end: ZonedDateTime get() = start.plusMinutes(minutes)
    }

    fun plansJson(request: ApiRequest): Map<String, Any?> {
        val origin = latLng(request.query("origin") ?: throw ApiProblem(400, "Bad request", "origin is required"))
        val destination = latLng(request.query("destination") ?: throw ApiProblem(400, "Bad request", "destination is required"))
        val leaveAfter = request.query("leaveAfter")?.takeIf { it.isNotBlank() }?.let(::time)
        val arriveBy = request.query("arriveBy")?.takeIf { it.isNotBlank() }?.let(::time)
        val speed = when (request.query("options[walkSpeed]")) {
            "slow" -> SLOW_METRES_PER_MINUTE
            "fast" -> FAST_METRES_PER_MINUTE
            else -> MEDIUM_METRES_PER_MINUTE
        }
        val reach = if (request.query("options[minimiseWalking]") == "true") MINIMAL_WALK_METRES else WALK_METRES
        val modes = request.queryAll("options[mode][]")
        val withFares = request.query("include")?.split(',')?.contains("fares") == true

        val plans = if (modes.isNotEmpty() && "bus" !in modes) emptyList() else when {
            leaveAfter == null && arriveBy != null -> arriving(origin, destination, arriveBy, speed, reach)
            else -> departing(origin, destination, leaveAfter ?: data.now(), speed, reach)
        }

        val links = linkedMapOf<String, Any?>("self" to Hal.link(request.path + query(request, emptyMap())))
        if (plans.isNotEmpty()) {
            links["next"] = Hal.link(title = "Later journeys", href = request.path + query(request, mapOf(
                "leaveAfter" to isoTime(plans.last().departure.plusMinutes(1)), "arriveBy" to null
            )))
            links["previous"] = Hal.link(title = "Earlier journeys", href = request.path + query(request, mapOf(
                "arriveBy" to isoTime(plans.first().arrival.minusMinutes(1)), "leaveAfter" to null
            )))
        }
        return Hal.resource(
            links = links,
            embedded = mapOf("plan" to plans.map { planJson(it, withFares) })
        )
    }

    /** The first [PLANS] plans leaving at or after [from]. */
    fun departing(origin: Pair<Double, Double>, destination: Pair<Double, Double>, from: ZonedDateTime,
                  speed: Double, reach: Double): List<Plan> =
        candidates(origin, destination, from.minusHours(1), from.plusHours(SEARCH_HOURS), speed, reach)
            .filter { !it.departure.isBefore(from) }
            .sortedWith(compareBy<Plan> { it.departure }.thenBy { it.arrival })
            .distinctBy { it.departure to it.ride.trip.line.id }
            .take(PLANS)

    /** The last [PLANS] plans arriving at or before [by], in time order. */
    fun arriving(origin: Pair<Double, Double>, destination: Pair<Double, Double>, by: ZonedDateTime,
                 speed: Double, reach: Double): List<Plan> =
        candidates(origin, destination, by.minusHours(SEARCH_HOURS), by, speed, reach)
            .filter { !it.arrival.isAfter(by) }
            .sortedWith(compareByDescending<Plan> { it.arrival }.thenByDescending { it.departure })
            .distinctBy { it.arrival to it.ride.trip.line.id }
            .take(PLANS)
            .sortedBy { it.departure }

    /**
     * Every plan whose ride boards between [from] and [until]: for each stop within [reach] of the
     * origin and each within reach of the destination, the trips of a line calling at the first and
     * then at the second, not cancelled.
     */
    private fun candidates(origin: Pair<Double, Double>, destination: Pair<Double, Double>,
                           from: ZonedDateTime, until: ZonedDateTime, speed: Double, reach: Double): List<Plan> {
        val starts = network.stopsNear(origin.first, origin.second, reach)
        val ends = network.stopsNear(destination.first, destination.second, reach)
        val dates = listOf(from.toLocalDate().minusDays(1), from.toLocalDate(), from.toLocalDate().plusDays(1), until.toLocalDate())
            .distinct()
        val plans = mutableListOf<Plan>()
        for ((start, startMetres) in starts) for ((end, endMetres) in ends) {
            if (start.atcoCode == end.atcoCode) continue
            for (line in network.linesAt(start.atcoCode)) for (direction in NetworkData.Direction.values()) {
                val calls = line.stopsOf(direction)
                val board = calls.indexOf(start.atcoCode)
                val alight = calls.indexOf(end.atcoCode)
                if (board < 0 || alight <= board) continue
                val walkMinutes = minutes(startMetres, speed)
                for (trip in dates.flatMap { network.trips(line, direction, it, from) }) {
                    if (trip.cancelled) continue
                    val boardAt = trip.timeAt(board)
                    if (boardAt.isBefore(from) || boardAt.isAfter(until)) continue
                    val walkTo = Walk(origin.first, origin.second, start.lat, start.lng,
                        boardAt.minusMinutes(walkMinutes), startMetres, walkMinutes)
                    val walkFrom = Walk(end.lat, end.lng, destination.first, destination.second,
                        trip.timeAt(alight), endMetres, minutes(endMetres, speed))
                    plans += Plan(walkTo, Ride(trip, board, alight), walkFrom)
                }
            }
        }
        return plans
    }

    private fun planJson(plan: Plan, withFares: Boolean): Map<String, Any?> {
        val ride = plan.ride
        val now = data.now()
        val calls = ride.trip.stops.subList(ride.boardIndex, ride.alightIndex + 1).mapNotNull { network.stop(it) }
        val rideMetres = calls.zipWithNext { a, b -> NetworkData.distanceMetres(a.lat, a.lng, b.lat, b.lng) }.sum()
        val line = ride.trip.line
        val operator = network.operator
        val rideLeg = Hal.resource(
            linkedMapOf(
                "departureDateTime" to isoTime(ride.trip.timeAt(ride.boardIndex)),
                "arrivalDateTime" to isoTime(ride.trip.timeAt(ride.alightIndex)),
                "distance" to rideMetres.roundToInt().toString(),
                "mode" to "bus",
                "path" to lineString(calls.map { it.lat to it.lng }),
                "paces" to 0,
                "headsign" to network.stop(ride.trip.stops.last())?.commonName
            ),
            links = linkedMapOf(
                "transmodel:line" to network.lineJson(line, now),
                "naptan:stop" to calls.map { network.stopJson(it, now, withLines = false) },
                "departures" to Hal.link(stopPath(calls.first()) + "/visits"),
                "timetable" to linkedMapOf("href" to "${linePath(operator, line)}/timetables", "direction" to ride.trip.direction.key)
            ),
            embedded = linkedMapOf(
                "transmodel:operator" to linkedMapOf("id" to operator.id, "code" to operator.code, "name" to operator.name,
                    "attributes" to linkedMapOf("address" to operator.address, "email" to operator.email, "phone" to operator.phone)),
                "destination" to network.stop(ride.trip.stops.last())?.let { network.stopJson(it, now, withLines = false) },
                "alerts" to network.disruptions(now)
                    .filter { it.isActive(now) && line.id in it.lines }
                    .map { network.disruptionJson(it, now, embedLines = false) }
            )
        )
        val legs = listOf(
            walkLeg(plan.walkToStop, network.stop(ride.trip.stops[ride.boardIndex])),
            rideLeg,
            walkLeg(plan.walkFromStop, null)
        )
        val fares = if (withFares) faresJson(listOf(ride)) else emptyList()
        val fields = linkedMapOf<String, Any?>(
            "paces" to paces(plan.walkToStop.metres) + paces(plan.walkFromStop.metres),
            "price" to fares.minOfOrNull { fareAmount(it) }?.let { "From <strong>${money(it)}</strong>" }
        )
        return Hal.resource(
            fields,
            embedded = linkedMapOf("plan:leg" to legs, "plan:fares" to fares)
        )
    }

    private fun walkLeg(walk: Walk, to: NetworkData.Stop?): Map<String, Any?> = Hal.resource(
        linkedMapOf(
            "departureDateTime" to isoTime(walk.start),
            "arrivalDateTime" to isoTime(walk.end),
            "distance" to walk.metres.roundToInt().toString(),
            "mode" to "walk",
            "path" to lineString(listOf(walk.fromLat to walk.fromLng, walk.toLat to walk.toLng)),
            "paces" to paces(walk.metres)
        ),
        embedded = to?.let { linkedMapOf("destination" to network.stopJson(it, data.now(), withLines = false)) }
    )

    /** A single for each ride and a day ticket, per passenger class the shop sells both for. */
    private fun faresJson(rides: List<Ride>): List<Map<String, Any?>> {
        val products = data.ticketing.products
        return products.map { it.passengerClass }.distinct().flatMap { passengerClass ->
            val classProducts = products.filter { it.passengerClass == passengerClass }
            listOfNotNull(
                classProducts.firstOrNull { it.unit == "hour" && it.quantity == 1 }?.let { single ->
                    fareJson("${single.id}-x${rides.size}", single.title, passengerClass, single, rides.size)
                },
                classProducts.firstOrNull { it.unit == "day" }?.let { day ->
                    fareJson(day.id, day.title, passengerClass, day, 1)
                }
            )
        }
    }

    private fun fareJson(id: String, title: String, passengerClass: TicketingData.PassengerClass,
                         product: TicketingData.Product, count: Int): Map<String, Any?> = linkedMapOf(
        "id" to id,
        "title" to title,
        "_embedded" to linkedMapOf(
            "passenger:class" to linkedMapOf("id" to passengerClass.id, "quantity" to 1, "name" to passengerClass.name),
            "fulfilment" to listOf(
                linkedMapOf(
                    "description" to "Mobile ticket",
                    "purchaseDescription" to "Buy in the app and show your phone to the driver",
                    "itineraryDescription" to if (count > 1) "$count tickets, one per bus" else null,
                    "media" to "mobileApp",
                    "paymentMethods" to listOf("card"),
                    "amount" to product.price * count,
                    "_links" to linkedMapOf("topup" to Hal.link("/ticketing/topups/${product.id}", title = product.title)),
                    "_embedded" to linkedMapOf("leg" to List(count) {
                        linkedMapOf("amount" to product.price, "description" to product.title)
                    })
                ),
                linkedMapOf(
                    "description" to "Paper ticket",
                    "purchaseDescription" to "Buy from the driver when you board",
                    "media" to "paper",
                    "paymentMethods" to listOf("cash", "contactless"),
                    "amount" to product.price * count,
                    "_embedded" to linkedMapOf("leg" to List(count) {
                        linkedMapOf("amount" to product.price, "description" to product.title)
                    })
                )
            )
        )
    )

    @Suppress("UNCHECKED_CAST")
    private fun fareAmount(fare: Map<String, Any?>): Int =
        ((fare["_embedded"] as Map<String, Any?>)["fulfilment"] as List<Map<String, Any?>>).minOf { it["amount"] as Int }

    private fun query(request: ApiRequest, replace: Map<String, String?>): String {
        val params = request.queryParams.filterKeys { it !in replace && it != "access_token" }.flatMap { (name, values) ->
            values.map { name to it }
        } + replace.mapNotNull { (name, value) -> value?.let { name to it } }
        return if (params.isEmpty()) "" else "?" + params.joinToString("&") { (name, value) ->
            "${encode(name)}=${encode(value)}"
        }
    }

    private companion object {
        /** Plans per answer. */
        const val PLANS = 4
        /** How far ahead (or back, for arriveBy) the rides are looked for. */
        const val SEARCH_HOURS = 6L
        /** How far a passenger walks to or from a stop, in metres, normally and when walking is minimised. */
        const val WALK_METRES = 800.0
        const val MINIMAL_WALK_METRES = 400.0
        const val SLOW_METRES_PER_MINUTE = 55.0
        const val MEDIUM_METRES_PER_MINUTE = 80.0
        const val FAST_METRES_PER_MINUTE = 100.0
        const val METRES_PER_PACE = 0.75

        /** Whole minutes of a walk, at least one. */
        fun minutes(metres: Double, speed: Double): Long = maxOf(1L, Math.ceil(metres / speed).toLong())

        fun paces(metres: Double): Int = (metres / METRES_PER_PACE).roundToInt()

        fun lineString(points: List<Pair<Double, Double>>) =
            linkedMapOf("type" to "LineString", "coordinates" to points.map { listOf(it.second, it.first) })

        fun money(pence: Int) = "£%d.%02d".format(pence / 100, pence % 100)

        fun encode(value: String): String = java.net.URLEncoder.encode(value, Charsets.UTF_8)

        /** ISO-8601 with the offset written `+01:00`, `+0100` or `Z`; a `+` the query turned into a space is read back. */
        private val TIME = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm[:ss][.SSS][XXX][XX][X]")

        fun time(value: String): ZonedDateTime = try {
            ZonedDateTime.parse(value.trim().replace(' ', '+'), TIME)
        } catch (e: DateTimeParseException) {
            throw ApiProblem(400, "Bad request", "'$value' is not an ISO-8601 date and time")
        }
    }
}
