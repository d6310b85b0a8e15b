// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: the user's favourites lists (the app's
// FavouritesApiService), kept per user in FavouritesData.
package com.fensanix.stubs.server

/**
 * For the signed-in user (`access_token`; a 401 problem without one):
 * - `GET /users/current/favourites/{listId}`: the list as `_links` of `lines`, `stops`, `plans`
 *   and `unknown` link arrays (each href once, in the order stored); empty for a list never
 *   stored.
 * - `PUT /users/current/favourites/{listId}` (body: a JSON array of links `{"href": ...}`, or of
 *   href strings): replaces the list and answers with it as stored; a 400 problem for any other
 *   body.
 */
fun Routes.favouritesRoutes(data: ServerData) {
    get("/users/current/favourites/{listId}") { request ->
        val user = data.signedInUser(request)
        val listId = request.param("listId")
        ApiResult.ok(favouritesJson(listId, data.favourites.list(user.id, listId)))
    }
    put("/users/current/favourites/{listId}") { request ->
        val user = data.signedInUser(request)
        val listId = request.param("listId")
        val body = request.json() as? List<*> ?: throw ApiProblem(400, "Bad request", "The body must be a JSON array of links")
        val hrefs = body.map { entry ->
            when (entry) {
                is String -> entry
                is Map<*, *> -> entry["href"] as? String
                else -> null
            }?.takeIf { it.isNotBlank() } ?: throw ApiProblem(400, "Bad request", "Every link needs an href")
        }
        ApiResult.ok(favouritesJson(listId, data.favourites.store(user.id, listId, hrefs)))
    }
}

private fun favouritesJson(listId: String, hrefs: List<String>): Map<String, Any?> {
    val grouped = hrefs.groupBy { FavouritesData.kindOf(it) }
    val links = linkedMapOf<String, Any?>("self" to Hal.link("/users/current/favourites/$listId"))
    listOf("lines", "stops", "plans", "unknown").forEach { kind ->
        links[kind] = grouped[kind].orEmpty().map { Hal.link(it) }
    }
    return Hal.resource(links = links)
}
