// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: the ticket shop and the user's tickets (the app's
// TopupsApiService and TicketsApiService), answered from the server's ticketing data
// (TicketingData).
package com.fensanix.stubs.server

import java.time.ZonedDateTime

/**
 * The shop:
 * - `GET /ticketing/topups`: its root: the categories under `_links.topup:category`, grouped by
 *   their type (`_embedded.render.groupBy`), with the operator and the zone.
 * - `GET /ticketing/topups/{id}`: a category (its products, and `_links.parent` back to the root),
 *   or a product by its id (the only embedded topup).
 * - `GET /ticketing/users/current/topups` (signed in): the root as the user sees it, with
 *   `_links.topup:favorites` when they have bought tickets; `.../topups/favorites`: the products
 *   they hold tickets for; `.../topups/{id}`: as above.
 * - `GET /ticketing/coverage/{id}/area`: the zone as a GeoJSON Polygon feature.
 *
 * The signed-in user's tickets (`access_token`; a 401 problem without one):
 * - `GET /ticketing/users/current/tickets`: all of them, newest first, under `_embedded.ticket`.
 * - `GET /ticketing/users/current/tickets/{id}`: one of them; a 404 problem for anyone else's.
 * - `POST /ticketing/users/current/tickets/{id}/activate`: activates its next use and answers with
 *   the ticket; a 422 problem when no use can be activated.
 * - `POST /ticketing/users/current/vouchers/{code}/redeem`: redeems a voucher code for a ticket
 *   (the voucher, with the ticket under `_embedded.ticket`); a 404 problem for an unknown code, a
 *   409 one for a code already redeemed.
 * - `GET /ticketing/users/current/permits`: their permits.
 *
 * Each ticket carries a passenger barcode and the words of the day for today and tomorrow.
 */
fun Routes.ticketingRoutes(data: ServerData) {
    val ticketing = data.ticketing

    get("/ticketing/topups") { request -> ApiResult.ok(ticketing.rootJson(favourites = false, request)) }
    get("/ticketing/topups/{id}") { request -> ApiResult.ok(ticketing.levelJson(request.param("id"), request)) }
    get("/ticketing/users/current/topups") { request ->
        val user = data.signedInUser(request)
        val now = data.now()
        ApiResult.ok(ticketing.rootJson(favourites = ticketing.productsBoughtBy(user.id, now).isNotEmpty(), request))
    }
    get("/ticketing/users/current/topups/favorites") { request ->
        val user = data.signedInUser(request)
        val now = data.now()
        ApiResult.ok(Hal.resource(
            linkedMapOf("title" to "Favourites", "operator" to data.operator.code),
            links = linkedMapOf("self" to Hal.link(FAVOURITE_TOPUPS_PATH), "parent" to Hal.link(USER_TOPUPS_PATH)),
            embedded = linkedMapOf("topup" to ticketing.productsBoughtBy(user.id, now).map { ticketing.productJson(it, request) })
        ))
    }
    get("/ticketing/users/current/topups/{id}") { request ->
        data.signedInUser(request)
        ApiResult.ok(ticketing.levelJson(request.param("id"), request))
    }
    get("/ticketing/coverage/{id}/area") { request ->
        val id = request.param("id")
        if (id != ticketing.coverage.id) throw ApiProblem(404, "Not found", "No coverage '$id'")
        val ring = (ticketing.coverage.area + ticketing.coverage.area.first()).map { (lat, lng) -> listOf(lng, lat) }
        ApiResult.ok(GeoJson.featureCollection(listOf(GeoJson.feature(
            linkedMapOf("type" to "Polygon", "coordinates" to listOf(ring)),
            linkedMapOf("name" to ticketing.coverage.name, "color" to ticketing.coverage.background)
        ))))
    }

    get("/ticketing/users/current/tickets") { request ->
        val user = data.signedInUser(request)
        val now = data.now()
        ApiResult.ok(Hal.resource(
            links = linkedMapOf("self" to Hal.link(TICKETS_PATH)),
            embedded = linkedMapOf(
                "ticket" to ticketing.ticketsOf(user.id, now).map { ticketing.ticketJson(it, now, request, data.verification) },
                "subscription" to emptyList<Any>()
            )
        ))
    }
    get("/ticketing/users/current/tickets/{id}") { request ->
        val user = data.signedInUser(request)
        val now = data.now()
        val ticket = ticketing.ticket(user.id, request.param("id"), now)
            ?: throw ApiProblem(404, "Not found", "No ticket '${request.param("id")}'")
        ApiResult.ok(ticketing.ticketJson(ticket, now, request, data.verification))
    }
    post("/ticketing/users/current/tickets/{id}/activate") { request ->
        val user = data.signedInUser(request)
        val now = data.now()
        ApiResult.ok(ticketing.ticketJson(ticketing.activate(user.id, request.param("id"), now), now, request, data.verification))
    }
    post("/ticketing/users/current/vouchers/{code}/redeem") { request ->
        val user = data.signedInUser(request)
        val now = data.now()
        val (voucher, ticket) = ticketing.redeem(user.id, request.param("code"), now)
        ApiResult.ok(Hal.resource(
            linkedMapOf(
                "code" to voucher.code,
                "created" to voucher.created?.let(::isoTime),
                "redeemed" to voucher.redeemed?.let(::isoTime),
                "expiry" to isoTime((voucher.created ?: now).plusDays(voucher.validDays)),
                "redeemedBy" to user.email
            ),
            embedded = linkedMapOf(
                "topup" to ticketing.productJson(ticket.product, request),
                "ticket" to ticketing.ticketJson(ticket, now, request, data.verification)
            )
        ))
    }
    get("/ticketing/users/current/permits") { request ->
        ApiResult.ok(data.permitsJson(data.signedInUser(request).id, data.now()))
    }
}

private const val TOPUPS_PATH = "/ticketing/topups"
private const val USER_TOPUPS_PATH = "/ticketing/users/current/topups"
private const val FAVOURITE_TOPUPS_PATH = "/ticketing/users/current/topups/favorites"
private const val TICKETS_PATH = "/ticketing/users/current/tickets"

private val WORDS = listOf("OTTER", "HERON", "KESTREL", "BADGER", "WILLOW", "MEADOW", "RIVER")

private fun TicketingData.operatorJson(request: ApiRequest) = operator.toJson(request)

internal fun TicketingData.coverageJson() = Hal.resource(
    linkedMapOf(
        "id" to coverage.id,
        "name" to coverage.name,
        "description" to coverage.description,
        "colors" to linkedMapOf("background" to coverage.background, "foreground" to coverage.foreground)
    ),
    links = linkedMapOf(
        "self" to Hal.link("/ticketing/coverage/${coverage.id}"),
        "area" to Hal.link("/ticketing/coverage/${coverage.id}/area")
    )
)

private fun TicketingData.categoryJson(category: TicketingData.Category) = linkedMapOf(
    "href" to "$TOPUPS_PATH/${category.id}",
    "title" to category.title,
    "description" to category.description,
    "type" to category.type,
    "colors" to linkedMapOf("background" to category.background, "foreground" to category.foreground)
)

/** A product as the app's Topup model reads it. */
internal fun TicketingData.productJson(product: TicketingData.Product, request: ApiRequest) = Hal.resource(
    linkedMapOf(
        "id" to product.id,
        "title" to product.title,
        "description" to product.description,
        "price" to product.price,
        "type" to "ticket",
        "coverage" to coverage.name,
        "quantity" to product.quantity,
        "unit" to product.unit,
        "value" to product.value,
        "activationExpiry" to "$purchaseValidDays days"
    ),
    links = linkedMapOf(
        "self" to Hal.link("$TOPUPS_PATH/${product.id}"),
        "verification:requirement" to listOfNotNull(product.verification?.let { id -> requirementJson(VerificationData.REQUIREMENTS.first { it.id == id }, null) })
    ),
    embedded = linkedMapOf(
        "passenger:class" to listOf(linkedMapOf("id" to product.passengerClass.id, "quantity" to 1, "name" to product.passengerClass.name)),
        "activate:schedule" to linkedMapOf("description" to activationText(product)),
        "coverage" to coverageJson(),
        "operator" to operatorJson(request)
    )
)

private fun activationText(product: TicketingData.Product): String {
    val period = if (product.value == 1) "1 ${product.unit}" else "${product.value} ${product.unit}s"
    return "Valid for $period from activation"
}

private fun TicketingData.rootJson(favourites: Boolean, request: ApiRequest): Map<String, Any?> {
    val links = linkedMapOf<String, Any?>(
        "self" to Hal.link(if (favourites) USER_TOPUPS_PATH else TOPUPS_PATH),
        "topup:category" to categories.map { categoryJson(it) }
    )
    if (favourites) links["topup:favorites"] = Hal.link(FAVOURITE_TOPUPS_PATH, title = "Favourites")
    return Hal.resource(
        linkedMapOf("title" to "Tickets", "operator" to operator.code),
        links = links,
        embedded = linkedMapOf(
            "topup" to emptyList<Any>(),
            "operator" to operatorJson(request),
            "coverage" to coverageJson(),
            "render" to linkedMapOf("groupBy" to categoryGroups.map { (name, property, value) ->
                linkedMapOf("name" to name, "property" to property, "value" to value)
            })
        )
    )
}

/** A category's page, or a product's (by id); a 404 problem for anything else. */
private fun TicketingData.levelJson(id: String, request: ApiRequest): Map<String, Any?> {
    category(id)?.let { category ->
        return Hal.resource(
            linkedMapOf("title" to category.title, "operator" to operator.code),
            links = linkedMapOf("self" to Hal.link("$TOPUPS_PATH/${category.id}"), "parent" to Hal.link(TOPUPS_PATH, title = "Tickets")),
            embedded = linkedMapOf(
                "topup" to productsIn(category).map { productJson(it, request) },
                "operator" to operatorJson(request),
                "coverage" to coverageJson()
            )
        )
    }
    val product = product(id) ?: throw ApiProblem(404, "Not found", "No ticket category or product '$id'")
    return Hal.resource(
        linkedMapOf("title" to product.title, "operator" to operator.code),
        links = linkedMapOf("self" to Hal.link("$TOPUPS_PATH/${product.id}"), "parent" to Hal.link("$TOPUPS_PATH/${product.category}")),
        embedded = linkedMapOf("topup" to listOf(productJson(product, request)))
    )
}

/**
 * A ticket as the app's UserTicket reads it, at [now]; while its holder doesn't meet its product's
 * requirement, it links that requirement (with the holder's progress).
 */
internal fun TicketingData.ticketJson(
    ticket: TicketingData.Ticket, now: ZonedDateTime, request: ApiRequest, verification: VerificationData
): Map<String, Any?> {
    val today = now.toLocalDate().atStartOfDay(now.zone)
    val words = (0L..1L).map { day ->
        val start = today.plusDays(day)
        linkedMapOf(
            "word" to WORDS[(start.dayOfYear - 1) % WORDS.size],
            "start" to isoTime(start),
            "end" to isoTime(start.plusDays(1))
        )
    }
    val activate = if (ticket.canActivate(now)) "$TICKETS_PATH/${ticket.id}/activate" else ""
    return Hal.resource(
        linkedMapOf(
            "id" to ticket.id,
            "expiry" to isoTime(ticket.expiry),
            "activationDate" to ticket.activationDate?.let(::isoTime),
            "purchaseDate" to isoTime(ticket.purchaseDate),
            "purchaseExpiry" to isoTime(ticket.purchaseExpiry),
            "purchasePrice" to ticket.price,
            "originalQuantity" to ticket.product.quantity,
            "remainingQuantity" to ticket.remainingQuantity,
            "passengers" to "1 ${ticket.product.passengerClass.name}",
            "disabled" to false
        ),
        links = linkedMapOf(
            "self" to Hal.link("$TICKETS_PATH/${ticket.id}"),
            "activate" to Hal.link(activate),
            "verification:requirement" to verification.requirementsOf(ticket.userId, now.toLocalDate())
                .filter { (requirement, _) -> requirement.id == ticket.product.verification }
                .map { (requirement, progress) -> requirementJson(requirement, progress) }
        ),
        embedded = linkedMapOf(
            "topup" to productJson(ticket.product, request),
            "coverage" to coverageJson(),
            "passenger:class" to listOf(linkedMapOf(
                "id" to ticket.product.passengerClass.id, "quantity" to 1, "name" to ticket.product.passengerClass.name
            )),
            "activate:schedule" to linkedMapOf("description" to activationText(ticket.product)),
            "word" to words,
            "barcode" to linkedMapOf(
                "schema" to "passenger",
                "payload" to "${operator.code}:${ticket.id}:${ticket.userId}",
                "secret" to ticket.secret
            )
        )
    )
}
