// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: push registration and the reporting of opened
// messages (the app's NotificationsApiService).
package com.fensanix.stubs.server

/**
 * - `GET /push/categories`: the categories a device may subscribe to, as
 *   `_embedded.categories[] {id, label, description}`.
 * - `POST /push/devices` (body `{categories[], token, locale}`): registers the device of the token
 *   (201), or replaces its registration (200); answers the device.
 * - `GET /push/devices/{tokenId}`: `_embedded {device, categories[]}`; a 404 problem for a device
 *   never registered.
 * - `PUT /push/devices/{tokenId}` (body as for POST): changes the device's categories and
 *   locale; answers the device.
 * - `POST /push/devices/{tokenId}/tracking` (body `{target_uri, offer_data, user_data}`): records
 *   that the device opened a message (204).
 *
 * `tokenId` is the first 16 characters of the push token. Signing in is optional: a device
 * registered with a valid `access_token` belongs to that user.
 */
fun Routes.notificationRoutes(data: ServerData) {
    get("/push/categories") { request ->
        ApiResult.ok(Hal.resource(
            links = mapOf("self" to Hal.link(request.baseUrl + "/push/categories")),
            embedded = mapOf("categories" to data.push.categories.map { it.toJson() })
        ))
    }
    post("/push/devices") { request ->
        val body = request.jsonObject()
        val (device, created) = data.push.register(
            body.requiredString("token"), body.categories(), body["locale"] as? String, data.optionalUser(request)
        )
        if (created) {
            ApiResult.created(device.toJson(), location = "${request.baseUrl}/push/devices/${device.tokenId}")
        } else {
            ApiResult.ok(device.toJson())
        }
    }
    get("/push/devices/{tokenId}") { request ->
        val tokenId = request.param("tokenId")
        val device = data.push.device(tokenId)
            ?: throw ApiProblem(404, "Not found", "No device is registered as $tokenId")
        ApiResult.ok(Hal.resource(
            links = mapOf("self" to Hal.link("${request.baseUrl}/push/devices/$tokenId")),
            embedded = linkedMapOf(
                "device" to device.toJson(),
                "categories" to data.push.categories.map { it.toJson() }
            )
        ))
    }
    put("/push/devices/{tokenId}") { request ->
        val body = request.jsonObject()
        val device = data.push.update(
            request.param("tokenId"), body.requiredString("token"), body.categories(),
            body["locale"] as? String, data.optionalUser(request)
        )
        ApiResult.ok(device.toJson())
    }
    post("/push/devices/{tokenId}/tracking") { request ->
        val body = request.jsonObject()
        data.push.opened(
            request.param("tokenId"),
            body.requiredString("target_uri"),
            body.objectField("offer_data"),
            body.objectField("user_data"),
            data.now().toInstant()
        )
        ApiResult.noContent()
    }
}

private fun PushData.Category.toJson() = linkedMapOf("id" to id, "label" to label, "description" to description)

private fun PushData.Device.toJson() = linkedMapOf("categories" to categories, "token" to token, "locale" to locale)

/** The signed-in user's id when the request carries a valid token, else null (sign-in is optional here). */
private fun ServerData.optionalUser(request: ApiRequest): String? =
    users.userFor(request.accessToken, now().toInstant())?.id

private fun Map<String, Any?>.requiredString(name: String): String =
    (this[name] as? String)?.takeIf { it.isNotBlank() }
        ?: throw ApiProblem(422, "Invalid request", "The field '$name' is missing")

/** The `categories` array of category ids; missing means none. */
private fun Map<String, Any?>.categories(): List<String> {
    val value = this["categories"] ?: return emptyList()
    val list = value as? List<*> ?: throw ApiProblem(422, "Invalid request", "'categories' must be an array")
    return list.map { it as? String ?: throw ApiProblem(422, "Invalid request", "'categories' must hold ids") }
}

@Suppress("UNCHECKED_CAST")
private fun Map<String, Any?>.objectField(name: String): Map<String, Any?> =
    when (val value = this[name]) {
        null -> emptyMap()
        is Map<*, *> -> value as Map<String, Any?>
        else -> throw ApiProblem(422, "Invalid request", "'$name' must be an object")
    }
