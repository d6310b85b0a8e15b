// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: place search, journeys and live vehicles, as the app's
// SearchApiService.searchPlaces, JourneyApiService, VehiclesApiService and ShapeApiService call
// them, answered from the server's network (NetworkData, NetworkLiveData.kt).
package com.fensanix.stubs.server

import java.time.ZonedDateTime

/**
 * - `GET /places?search=&near=lat,lng`: the stops (type `stop`, with their `naptan:stop` link) and
 *   other places whose name or locality contain the text, under `_embedded.place`; with `near`,
 *   nearest first and each with its `distance`. A blank text finds nothing.
 * - `GET /network/journeys/{operatorId}:{tripId}`: the trip's calls in order under
 *   `_embedded.timetable:visit`, its line, and its `shapes` link; a 404 problem for an unknown
 *   trip.
 * - `GET /network/journeys/{journeyId}/shapes`: the trip's route as a GeoJSON LineString feature.
 * - `GET /network/vehicles/{id}`: one vehicle on the road now (404 otherwise).
 * - `GET /network/vehicles?lines[]=lineId...`, `GET /network/operators/{operatorId}/lines/{lineId}/vehicles`
 *   and `GET /network/stops/{atcoCode}/vehicles` (the vehicles still to call at the stop): the
 *   vehicles on the road now as GeoJSON features; `bounds[]=lat,lng` twice keeps those in the box.
 */
fun Routes.liveNetworkRoutes(data: ServerData) {
    val network = data.network

    get("/places") { request ->
        val text = request.query("search").orEmpty()
        val near = request.query("near")?.takeIf { it.isNotBlank() }?.let { latLng(it) }
        val found = if (text.isBlank()) emptyList() else network.placesJson(text, near, data.now())
        ApiResult.ok(Hal.resource(
            links = mapOf("self" to Hal.link(request.path)),
            embedded = mapOf("place" to found)
        ))
    }

    get("/network/journeys/{journeyId}") { request ->
        val now = data.now()
        val trip = network.requireTrip(request, now)
        val path = journeyPath(network.operator, trip)
        ApiResult.ok(Hal.resource(
            links = linkedMapOf(
                "self" to Hal.link(path),
                "transmodel:line" to network.lineJson(trip.line, now),
                "shapes" to Hal.link("$path/shapes")
            ),
            embedded = linkedMapOf(
                "timetable:visit" to trip.stops.indices.map { network.visitJson(NetworkData.Visit(trip, it), now) },
                "transmodel:line" to network.lineJson(trip.line, now)
            )
        ))
    }
    get("/network/journeys/{journeyId}/shapes") { request ->
        val trip = network.requireTrip(request, data.now())
        val stops = trip.stops.mapNotNull { network.stop(it) }
        ApiResult.ok(GeoJson.featureCollection(listOf(GeoJson.feature(
            linkedMapOf("type" to "LineString", "coordinates" to stops.map { listOf(it.lng, it.lat) }),
            linkedMapOf("line" to trip.line.id, "name" to trip.line.name, "color" to trip.line.background)
        ))))
    }

    get("/network/vehicles") { request ->
        val lineIds = request.queryAll("lines[]")
        val now = data.now()
        network.vehiclesJson(request, now, network.vehicles(now).filter { it.trip.line.id in lineIds })
    }
    get("/network/vehicles/{id}") { request ->
        val now = data.now()
        val id = request.param("id")
        val vehicle = network.vehicle(id, now) ?: throw ApiProblem(404, "Not found", "No vehicle '$id' on the road")
        ApiResult.ok(network.vehicleJson(vehicle, now))
    }
    get("/network/operators/{operatorId}/lines/{lineId}/vehicles") { request ->
        if (request.param("operatorId") != network.operator.id) throw ApiProblem(404, "Not found", "No operator '${request.param("operatorId")}'")
        val line = request.param("lineId").let { id -> network.line(id) ?: throw ApiProblem(404, "Not found", "No line '$id'") }
        val now = data.now()
        network.vehiclesJson(request, now, network.vehicles(now).filter { it.trip.line.id == line.id })
    }
    get("/network/stops/{atcoCode}/vehicles") { request ->
        val stop = request.param("atcoCode").let { code -> network.stop(code) ?: throw ApiProblem(404, "Not found", "No stop '$code'") }
        val now = data.now()
        network.vehiclesJson(request, now, network.vehicles(now).filter { stop.atcoCode in it.stopsAhead })
    }
}

private fun NetworkData.requireTrip(request: ApiRequest, now: ZonedDateTime): NetworkData.Trip {
    val id = request.param("journeyId")
    val tripId = id.substringAfter(':', missingDelimiterValue = "")
    if (id.substringBefore(':') != operator.id) throw ApiProblem(404, "Not found", "No journey '$id'")
    return trip(tripId, now) ?: throw ApiProblem(404, "Not found", "No journey '$id'")
}

private fun NetworkData.placesJson(text: String, near: Pair<Double, Double>?, now: ZonedDateTime): List<Map<String, Any?>> {
    data class Found(val lat: Double, val lng: Double, val json: LinkedHashMap<String, Any?>)

    val found = searchStops(text).map { stop ->
        Found(stop.lat, stop.lng, linkedMapOf(
            "id" to stop.atcoCode,
            "type" to "stop",
            "commonName" to stop.commonName,
            "localityName" to stop.locality,
            "location" to GeoJson.point(stop.lat, stop.lng),
            "_links" to linkedMapOf("naptan:stop" to stopJson(stop, now, withLines = false))
        ))
    } + searchPlaces(text).map { place ->
        Found(place.lat, place.lng, linkedMapOf(
            "id" to place.id,
            "type" to place.type,
            "commonName" to place.name,
            "localityName" to place.locality,
            "location" to GeoJson.point(place.lat, place.lng)
        ))
    }
    if (near == null) return found.map { it.json }
    return found.map { it to NetworkData.distanceMetres(near.first, near.second, it.lat, it.lng) }
        .sortedBy { it.second }
        .map { (place, metres) -> place.json.apply { put("distance", "${metres.toInt()}") } }
}

private fun NetworkData.vehiclesJson(request: ApiRequest, now: ZonedDateTime, vehicles: List<NetworkVehicle>): ApiResult {
    val bounds = request.queryAll("bounds[]")
    val inBox = if (bounds.size == 2) {
        val (a, b) = latLng(bounds[0]) to latLng(bounds[1])
        val lats = minOf(a.first, b.first)..maxOf(a.first, b.first)
        val lngs = minOf(a.second, b.second)..maxOf(a.second, b.second)
        vehicles.filter { it.lat in lats && it.lng in lngs }
    } else vehicles
    return ApiResult.ok(GeoJson.featureCollection(inBox.map { vehicle ->
        linkedMapOf(
            "type" to "Feature",
            "geometry" to GeoJson.point(vehicle.lat, vehicle.lng),
            "properties" to linkedMapOf(
                "vehicle" to vehicle.id,
                "bearing" to vehicle.bearing,
                "meta" to linkedMapOf("journey" to journeyPath(operator, vehicle.trip))
            ),
            "_embedded" to linkedMapOf("transmodel:line" to lineJson(vehicle.trip.line, now))
        )
    }))
}

internal fun NetworkData.vehicleJson(vehicle: NetworkVehicle, now: ZonedDateTime): Map<String, Any?> = linkedMapOf(
    "location" to GeoJson.point(vehicle.lat, vehicle.lng),
    "bearing" to vehicle.bearing,
    "destination" to stop(vehicle.trip.stops.last())?.commonName,
    "_embedded" to linkedMapOf(
        "transmodel:line" to lineJson(vehicle.trip.line, now),
        "meta" to linkedMapOf("journey" to journeyPath(operator, vehicle.trip))
    ),
    "_links" to linkedMapOf("self" to Hal.link("/network/vehicles/${vehicle.id}"))
)
