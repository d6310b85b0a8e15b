// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: the app's ContactlessApiService, answered from
// ContactlessData.
package com.fensanix.stubs.server

/**
 * For the signed-in user (`access_token`; a 401 problem without one):
 * - `GET /contactless/users/current/tokenized-cards`: their cards under `_embedded.funding-source`.
 * - `POST /contactless/users/current/tokenisation-requests`: opens a tokenisation request, under
 *   `_embedded.tokenisation-request`, with its card form as `_links.request`.
 * - `GET /contactless/users/current/tokenisation-requests/{id}`: the request (status PENDING until
 *   the card details are typed in, then COMPLETE with its tokenId); a 404 problem once it expired.
 * - `POST /contactless/users/current/funding-sources` `{"tokenId"}`: registers the token's card.
 * - `DELETE /contactless/users/current/funding-sources/{id}`: removes a card (204).
 * - `GET .../funding-sources/{id}/funding-sources`: the funding sources of a card (the card).
 * - `GET .../funding-sources/{id}/charges?page&limit`: a page (from 1) of its charges, newest first.
 * - `GET .../funding-sources/{id}/cap-progress`: its fare caps (day and week, for some a month) under `_embedded.cap`.
 */
fun Routes.contactlessRoutes(data: ServerData) {
    val contactless = data.contactless

    get(CARDS_PATH) { request ->
        val user = data.signedInUser(request)
        ApiResult.ok(Hal.resource(
            links = linkedMapOf("self" to Hal.link(CARDS_PATH)),
            embedded = linkedMapOf("funding-source" to contactless.cardsOf(user.id).map { cardJson(it) })
        ))
    }
    post(TOKENISATION_PATH) { request ->
        val user = data.signedInUser(request)
        val tokenisation = contactless.openTokenisation(user.id, data.now())
        ApiResult.created(
            Hal.resource(
                links = linkedMapOf("self" to Hal.link(TOKENISATION_PATH)),
                embedded = linkedMapOf("tokenisation-request" to tokenisationJson(tokenisation, request.baseUrl))
            ),
            location = "$TOKENISATION_PATH/${tokenisation.id}"
        )
    }
    get("$TOKENISATION_PATH/{id}") { request ->
        val user = data.signedInUser(request)
        contactless.expireTokenisations(data.now())
        val tokenisation = contactless.tokenisation(user.id, request.param("id"))
            ?: throw ApiProblem(404, "Not found", "The tokenisation request has expired")
        ApiResult.ok(tokenisationJson(tokenisation, request.baseUrl))
    }
    post(SOURCES_PATH) { request ->
        val user = data.signedInUser(request)
        val tokenId = request.jsonObject()["tokenId"] as? String
            ?: throw ApiProblem(400, "Bad request", "The body must name the tokenId")
        val card = contactless.registerToken(user.id, tokenId, data.now())
            ?: throw ApiProblem(422, "Unprocessable", "Unknown or used token $tokenId")
        ApiResult.created(cardJson(card), location = sourcePath(card))
    }
    delete("$SOURCES_PATH/{id}") { request ->
        val user = data.signedInUser(request)
        contactless.deleteCard(user.id, request.param("id"))
        ApiResult.noContent()
    }
    get("$SOURCES_PATH/{id}/funding-sources") { request ->
        val user = data.signedInUser(request)
        val card = contactless.card(user.id, request.param("id"))
        ApiResult.ok(Hal.resource(
            links = linkedMapOf("self" to Hal.link("${sourcePath(card)}/funding-sources"), "card" to Hal.link(sourcePath(card))),
            embedded = linkedMapOf("funding-source" to listOf(cardJson(card)))
        ))
    }
    get("$SOURCES_PATH/{id}/charges") { request ->
        val user = data.signedInUser(request)
        val card = contactless.card(user.id, request.param("id"))
        val page = request.query("page")?.toIntOrNull()?.takeIf { it >= 1 } ?: 1
        val limit = request.query("limit")?.toIntOrNull()?.takeIf { it >= 1 } ?: 10
        val charges = contactless.chargesOf(card).drop((page - 1) * limit).take(limit)
        val path = "${sourcePath(card)}/charges"
        ApiResult.ok(Hal.resource(
            links = linkedMapOf(
                "self" to Hal.link("$path?page=$page&limit=$limit"),
                "docs" to Hal.link("${request.baseUrl}/help/contactless"),
                "export" to Hal.link("${request.baseUrl}$path/export"),
                "card-transactions" to Hal.link("${request.baseUrl}/help/contactless/linked-cards")
            ),
            embedded = linkedMapOf("charge" to charges.map { chargeJson(it) })
        ))
    }
    get("$SOURCES_PATH/{id}/cap-progress") { request ->
        val user = data.signedInUser(request)
        val card = contactless.card(user.id, request.param("id"))
        ApiResult.ok(Hal.resource(
            links = linkedMapOf("cap-progress" to Hal.link("${sourcePath(card)}/cap-progress")),
            embedded = linkedMapOf("cap" to contactless.capsOf(card, data.now()).map { (cap, accumulated, end) ->
                linkedMapOf(
                    "productName" to cap.name,
                    "percent" to (accumulated * 100 / cap.limit).coerceAtMost(100),
                    "limit" to cap.limit,
                    "accumulated" to accumulated,
                    "endDate" to isoTime(end)
                )
            })
        ))
    }
}

private const val CARDS_PATH = "/contactless/users/current/tokenized-cards"
private const val TOKENISATION_PATH = "/contactless/users/current/tokenisation-requests"
private const val SOURCES_PATH = "/contactless/users/current/funding-sources"

private fun sourcePath(card: ContactlessData.Card) = "$SOURCES_PATH/${card.id}"

/** A card as the app's FundingSource reads it. */
private fun cardJson(card: ContactlessData.Card) = Hal.resource(
    linkedMapOf(
        "id" to card.id,
        "name" to "${card.scheme.replaceFirstChar { it.uppercase() }} ending ${card.lastDigits}",
        "scheme" to card.scheme,
        "lastDigits" to card.lastDigits
    ),
    links = linkedMapOf(
        "self" to Hal.link(sourcePath(card)),
        "charges" to Hal.link("${sourcePath(card)}/charges"),
        "cap-progress" to Hal.link("${sourcePath(card)}/cap-progress"),
        "funding-sources" to Hal.link("${sourcePath(card)}/funding-sources")
    )
)

private fun tokenisationJson(request: ContactlessData.TokenisationRequest, baseUrl: String) = linkedMapOf(
    "requestId" to request.id,
    "deadline" to isoTime(request.deadline),
    "status" to request.status,
    "tokenId" to request.tokenId,
    "_links" to linkedMapOf(
        "self" to Hal.link("$TOKENISATION_PATH/${request.id}"),
        "request" to Hal.link("$baseUrl/contactless/card-form/${request.id}")
    )
)

private fun chargeJson(charge: ContactlessData.Charge) = linkedMapOf(
    "created" to isoTime(charge.tap.end ?: charge.tap.start),
    "state" to if (charge.tap.end == null) "incomplete" else "complete",
    "currency" to "GBP",
    "totalCharge" to charge.charged,
    "_embedded" to linkedMapOf(
        "journey" to listOf(linkedMapOf(
            "startLocation" to charge.tap.from,
            "startDateTime" to isoTime(charge.tap.start),
            "endLocation" to charge.tap.to,
            "endDateTime" to charge.tap.end?.let(::isoTime),
            "complete" to (charge.tap.end != null),
            "route" to charge.tap.route,
            "description" to "${charge.tap.from} to ${charge.tap.to ?: "?"}",
            "adjustedProduct" to charge.capApplied?.name,
            "fare" to charge.tap.fare,
            "adjustedPrice" to charge.charged.takeIf { charge.capApplied != null },
            "charge" to charge.charged
        )),
        "retail" to emptyList<Any>(),
        "operator" to linkedMapOf("name" to ContactlessData.OPERATOR_NAME)
    )
)
