// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: the gateway's root, which the app asks for the server's
// time (its Date header) before it lets tickets be used.
package com.fensanix.stubs.server

/**
 * `GET /`: the gateway's index, a HAL resource linking the main areas. Like every answer it carries
 * the server's time in its Date header, which the app compares with the device clock.
 */
fun Routes.ticketsRoutes(data: ServerData) {
    get("/") {
        ApiResult.ok(Hal.resource(
            linkedMapOf("operator" to data.operator.code),
            links = linkedMapOf(
                "self" to Hal.link("/"),
                "network:stops" to Hal.link("/network/stops"),
                "network:lines" to Hal.link("/network/lines"),
                "ticketing:topups" to Hal.link("/ticketing/topups"),
                "ticketing:tickets" to Hal.link("/ticketing/users/current/tickets"),
                "plan" to Hal.link("/plan")
            )
        ))
    }
}
