// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: the coverages (zones) tickets are valid in (the app's
// CoverageApiService), answered from the server's ticketing data (TicketingData).
package com.fensanix.stubs.server

/**
 * - `GET /ticketing/coverage`: every coverage, under `_embedded.coverage`, each with its `self`
 *   link and its `area` (the GeoJSON served at `/ticketing/coverage/{id}/area`).
 *   `?filter[topup]=ID` gives the coverages of that product only (a 404 problem for an unknown
 *   product).
 * - `GET /ticketing/coverage/{id}`: one coverage; a 404 problem for an unknown one.
 */
fun Routes.coverageRoutes(data: ServerData) {
    val ticketing = data.ticketing

    get("/ticketing/coverage") { request ->
        val productId = request.query("filter[topup]")
        if (productId != null && ticketing.product(productId) == null) {
            throw ApiProblem(404, "Not found", "No product '$productId'")
        }
        // Every product of this operator is valid in its one zone.
        val coverages = listOf(ticketing.coverageJson())
        ApiResult.ok(Hal.resource(
            links = linkedMapOf("self" to Hal.link(
                if (productId == null) COVERAGE_PATH else "$COVERAGE_PATH?filter[topup]=$productId"
            )),
            embedded = linkedMapOf("coverage" to coverages)
        ))
    }

    get("/ticketing/coverage/{id}") { request ->
        val id = request.param("id")
        if (id != ticketing.coverage.id) throw ApiProblem(404, "Not found", "No coverage '$id'")
        ApiResult.ok(ticketing.coverageJson())
    }
}

private const val COVERAGE_PATH = "/ticketing/coverage"
