// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: bike share, as the app's BikeShareApiService calls it,
// answered from the server's schemes (BikeShareData.kt).
package com.fensanix.stubs.server

/**
 * - `GET /bikeshare/schemes`: a link per scheme under `_links.schemes`, named by the scheme's id.
 * - `GET /bikeshare/schemes/{scheme}`: the scheme's colours, its stations (with the free vehicles
 *   of each type) under `_embedded.stations` and its free-floating vehicles by type under
 *   `_embedded.vehicles`; `bounds[]=lat,lng` twice keeps the stations and vehicles in that box.
 *   A 404 problem for an unknown scheme.
 */
fun Routes.bikeShareRoutes(data: ServerData) {
    val bikeShare = data.bikeShare

    get("/bikeshare/schemes") { request ->
        ApiResult.ok(Hal.resource(
            links = linkedMapOf(
                "self" to Hal.link(request.path),
                "schemes" to bikeShare.schemes.map { Hal.link(schemePath(it), name = it.id, title = it.name) }
            )
        ))
    }

    get("/bikeshare/schemes/{scheme}") { request ->
        val id = request.param("scheme")
        val scheme = bikeShare.scheme(id) ?: throw ApiProblem(404, "Not found", "No bike share scheme '$id'")
        val inBox = boundsFilter(request.queryAll("bounds[]"))
        ApiResult.ok(Hal.resource(
            fields = linkedMapOf(
                "colors" to linkedMapOf("background" to scheme.background, "foreground" to scheme.foreground)
            ),
            links = linkedMapOf(
                "self" to Hal.link(schemePath(scheme)),
                "scheme" to Hal.link(schemePath(scheme), name = scheme.id, title = scheme.name),
                "vehicletype" to scheme.types.map { vehicleTypeJson(scheme, it, null) }
            ),
            embedded = linkedMapOf(
                "stations" to scheme.stations.filter { inBox(it.lat, it.lng) }.map { stationJson(scheme, it) },
                "vehicles" to scheme.vehicles.filter { inBox(it.lat, it.lng) }
                    .groupBy { it.type }
                    .mapValues { (_, vehicles) -> vehicles.map { vehicleJson(scheme, it) } }
            )
        ))
    }
}

private fun schemePath(scheme: BikeShareData.Scheme) = "/bikeshare/schemes/${scheme.id}"

/** Two `lat,lng` corners give a box, in either order; anything else keeps everything. */
private fun boundsFilter(bounds: List<String>): (Double, Double) -> Boolean {
    if (bounds.size != 2) return { _, _ -> true }
    val (a, b) = latLng(bounds[0]) to latLng(bounds[1])
    val lats = minOf(a.first, b.first)..maxOf(a.first, b.first)
    val lngs = minOf(a.second, b.second)..maxOf(a.second, b.second)
    return { lat, lng -> lat in lats && lng in lngs }
}

private fun vehicleTypeJson(scheme: BikeShareData.Scheme, type: BikeShareData.VehicleType, available: Int?) =
    linkedMapOf<String, Any?>(
        "href" to "${schemePath(scheme)}/vehicle-types/${type.id}",
        "name" to type.name,
        "plural" to type.plural,
        "formFactor" to type.formFactor,
        "propulsion" to type.propulsion
    ).apply { if (available != null) put("available", available) }

private fun stationJson(scheme: BikeShareData.Scheme, station: BikeShareData.Station) = linkedMapOf(
    "id" to station.id,
    "name" to station.name,
    "location" to GeoJson.point(station.lat, station.lng),
    "capacity" to station.capacity,
    "_links" to linkedMapOf(
        "self" to Hal.link("${schemePath(scheme)}/stations/${station.id}"),
        "scheme" to Hal.link(schemePath(scheme), name = scheme.id, title = scheme.name),
        "vehicletype" to station.available.mapNotNull { (typeId, count) ->
            scheme.type(typeId)?.let { vehicleTypeJson(scheme, it, count) }
        }
    )
)

private fun vehicleJson(scheme: BikeShareData.Scheme, vehicle: BikeShareData.Vehicle) = linkedMapOf(
    "id" to vehicle.id,
    "location" to GeoJson.point(vehicle.lat, vehicle.lng),
    "_links" to linkedMapOf(
        "scheme" to Hal.link(schemePath(scheme), name = scheme.id, title = scheme.name),
        "vehicletype" to (scheme.type(vehicle.type)?.let { vehicleTypeJson(scheme, it, null) } ?: emptyMap<String, Any?>())
    )
)
