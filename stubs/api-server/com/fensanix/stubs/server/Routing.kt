// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: the route table, the request a handler reads and the
// result it returns.
package com.fensanix.stubs.server

import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/** Answers one matched request. A handler may also throw [ApiProblem] to answer with an error. */
typealias Handler = (ApiRequest) -> ApiResult

/**
 * The server's route table: an HTTP method and a path template such as
 * `/network/operators/{operatorId}/lines/{lineId}`, whose `{name}` segments each match one path
 * segment and reach the handler as [ApiRequest.param].
 */
class Routes {
    private val routes = mutableListOf<Route>()

    fun get(template: String, handler: Handler) = add("GET", template, handler)
    fun post(template: String, handler: Handler) = add("POST", template, handler)
    fun put(template: String, handler: Handler) = add("PUT", template, handler)
    fun patch(template: String, handler: Handler) = add("PATCH", template, handler)
    fun delete(template: String, handler: Handler) = add("DELETE", template, handler)

    fun add(method: String, template: String, handler: Handler) {
        val route = Route(method.uppercase(), template, handler)
        require(routes.none { it.method == route.method && it.segments == route.segments }) {
            "route ${route.method} $template is declared twice"
        }
        routes += route
    }

    /**
     * The first route of this method whose template matches [path], with its path parameters.
     * Throws a 404 problem when no template matches, a 405 when only other methods do.
     */
    fun match(method: String, path: String): Pair<Route, Map<String, String>> {
        val segments = splitPath(path)
        val matching = routes.mapNotNull { route -> route.match(segments)?.let { route to it } }
        if (matching.isEmpty()) throw ApiProblem(404, "Not found", "No resource at $path")
        return matching.firstOrNull { it.first.method == method.uppercase() }
            ?: throw ApiProblem(405, "Method not allowed", "$method is not allowed on $path",
                headers = mapOf("Allow" to matching.joinToString(", ") { it.first.method }))
    }

    class Route(val method: String, val template: String, val handler: Handler) {
        internal val segments = splitPath(template)

        internal fun match(path: List<String>): Map<String, String>? {
            if (path.size != segments.size) return null
            val params = mutableMapOf<String, String>()
            for ((pattern, value) in segments.zip(path)) {
                if (pattern.startsWith("{") && pattern.endsWith("}")) {
                    params[pattern.substring(1, pattern.length - 1)] = value
                } else if (pattern != value) {
                    return null
                }
            }
            return params
        }
    }

    private companion object {
        /** Decoded segments; empty ones (leading, trailing or doubled slashes) are dropped. */
        fun splitPath(path: String): List<String> =
            path.split('/').filter { it.isNotEmpty() }.map { decode(it.replace("+", "%2B")) }
    }
}

internal fun decode(value: String): String = URLDecoder.decode(value, StandardCharsets.UTF_8)

/** Parses `a=1&b[]=2&b[]=3` (a query string or a form body) into names and their values in order. */
internal fun parseForm(raw: String?): Map<String, List<String>> =
    raw.orEmpty().split('&').filter { it.isNotEmpty() }
        .map { pair -> pair.substringBefore('=').let(::decode) to decode(pair.substringAfter('=', "")) }
        .groupBy({ it.first }, { it.second })

/**
 * One request as a handler sees it. [baseUrl] is the scheme and authority the client used
 * (`http://127.0.0.1:PORT`), for absolute hrefs.
 */
class ApiRequest(
    val method: String,
    val path: String,
    val pathParams: Map<String, String>,
    val queryParams: Map<String, List<String>>,
    private val headers: Map<String, List<String>>,
    val body: ByteArray,
    val baseUrl: String
) {
    /** A `{name}` segment of the route's template. */
    fun param(name: String): String =
        pathParams[name] ?: throw IllegalArgumentException("the route has no {$name} segment")

    /** The first value of a query parameter, e.g. `query("search")` or `query("filter[status]")`. */
    fun query(name: String): String? = queryParams[name]?.firstOrNull()

    /** Every value of a repeated query parameter, e.g. `queryAll("bounds[]")`. */
    fun queryAll(name: String): List<String> = queryParams[name].orEmpty()

    fun header(name: String): String? =
        headers.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value?.firstOrNull()

    /** The user's token: the app sends it as the query parameter `access_token`, not as a header. */
    val accessToken: String? get() = query("access_token")?.takeIf { it.isNotBlank() }

    val bodyText: String get() = String(body, StandardCharsets.UTF_8)

    /** A form-encoded body (`@FormUrlEncoded` calls): each field's first value. */
    fun form(): Map<String, String> = parseForm(bodyText).mapValues { it.value.first() }

    /** A JSON body as plain maps, lists, strings, doubles and booleans; a 400 problem if it isn't JSON. */
    fun json(): Any? = try {
        Json.parse(bodyText)
    } catch (e: Exception) {
        throw ApiProblem(400, "Bad request", "The body is not valid JSON: ${e.message}")
    }

    /** A JSON object body; a 400 problem for any other body. */
    fun jsonObject(): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        return json() as? Map<String, Any?> ?: throw ApiProblem(400, "Bad request", "The body must be a JSON object")
    }
}

/** What a handler answers: a status and a body of plain maps and lists, written as JSON. */
class ApiResult(
    val status: Int,
    val body: Any?,
    val contentType: String = HAL_JSON,
    val headers: Map<String, String> = emptyMap()
) {
    companion object {
        const val HAL_JSON = "application/hal+json"
        const val PROBLEM_JSON = "application/problem+json"

        fun ok(body: Any?) = ApiResult(200, body)
        fun created(body: Any?, location: String? = null) =
            ApiResult(201, body, headers = location?.let { mapOf("Location" to it) } ?: emptyMap())
        fun noContent() = ApiResult(204, null)
    }
}

/**
 * An error answer, written as problem JSON (`type`, `title`, `status`, `detail`), with `error`
 * holding the message the app shows (its ErrorApiResponse reads `type` and `error`). [type] is a
 * URI naming the error, e.g. `puffin://_errors/discount_code_invalid`; `about:blank` for plain HTTP
 * errors. Never uses the app-update `reference`, which would open the app's forced-update screen.
 */
class ApiProblem(
    val status: Int,
    val title: String,
    val detail: String? = null,
    val type: String = "about:blank",
    val headers: Map<String, String> = emptyMap()
) : RuntimeException("$status $title${detail?.let { ": $it" } ?: ""}") {

    fun toResult() = ApiResult(
        status,
        linkedMapOf("type" to type, "title" to title, "status" to status, "detail" to detail, "error" to (detail ?: title)),
        ApiResult.PROBLEM_JSON,
        headers
    )
}
