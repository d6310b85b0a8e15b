// Stand-in for the operator's API server (the real one can't be had here): a small working
// replacement on loopback, serving the paths the app's *ApiService interfaces call, in the HAL JSON
// shapes its models read, computed from the request and the server's own data set (ServerData).
package com.fensanix.stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.charset.StandardCharsets
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The local API server: `LocalApiServer().start()` listens on a free port of 127.0.0.1 and
 * [baseUrl] is the URL to hand the app (for both the gateway and the config API); [stop] closes it.
 *
 * Endpoints come from [AREAS]: each area (config, operator, user, ...) is one file with a
 * `fun Routes.xxxRoutes(data: ServerData)` that declares its method + path templates. Answers
 * are HAL JSON (`application/hal+json`), errors problem JSON, and every answer carries a Date
 * header with the server's time.
 */
class LocalApiServer(
    val data: ServerData = ServerData(),
    private val log: (String) -> Unit = {}
) {
    val routes: Routes = Routes().also { routes -> AREAS.forEach { area -> routes.area(data) } }

    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    val port: Int get() = server?.address?.port ?: throw IllegalStateException("the server is not started")

    /** `http://127.0.0.1:PORT`, without a trailing slash. */
    val baseUrl: String get() = "http://$HOST:$port"

    /** Starts listening on [port] of 127.0.0.1; 0 picks a free port. */
    @Synchronized
    fun start(port: Int = 0): LocalApiServer {
        check(server == null) { "the server is already started on $baseUrl" }
        val pool = Executors.newCachedThreadPool { task -> Thread(task, "local-api-server").apply { isDaemon = true } }
        server = HttpServer.create(InetSocketAddress(InetAddress.getByName(HOST), port), 0).apply {
            executor = pool
            createContext("/") { exchange ->
                try {
                    handle(exchange)
                } finally {
                    exchange.close()
                }
            }
            start()
        }
        executor = pool
        return this
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    private fun handle(exchange: HttpExchange) {
        val method = exchange.requestMethod.uppercase()
        val uri = exchange.requestURI
        val result = forcedUpdate() ?: try {
            val (route, params) = routes.match(method, uri.rawPath)
            val request = ApiRequest(
                method = method,
                path = decode(uri.rawPath.replace("+", "%2B")),
                pathParams = params,
                queryParams = parseForm(uri.rawQuery),
                headers = exchange.requestHeaders,
                body = exchange.requestBody.readBytes(),
                baseUrl = "http://" + (exchange.requestHeaders.getFirst("Host") ?: "$HOST:$port")
            )
            route.handler(request)
        } catch (problem: ApiProblem) {
            problem.toResult()
        } catch (e: Exception) {
            e.printStackTrace()
            ApiProblem(500, "Internal server error", e.toString()).toResult()
        }
        log("$method $uri -> ${result.status}")
        respond(exchange, result)
    }

    private fun respond(exchange: HttpExchange, result: ApiResult) {
        val bytes = when (val body = result.body) {
            null -> ByteArray(0)
            is ByteArray -> body
            else -> Json.write(body).toByteArray(StandardCharsets.UTF_8)
        }
        exchange.responseHeaders.apply {
            set("Date", HTTP_DATE.format(data.now()))
            if (result.body != null) set("Content-Type", result.contentType)
            result.headers.forEach { (name, value) -> set(name, value) }
            if (result.status in 200..299 && setting(UPDATE_AVAILABLE)) set("x-client-update-available", STORE_URL)
        }
        val noBody = result.status == 204 || result.status == 304 || exchange.requestMethod.equals("HEAD", true)
        exchange.sendResponseHeaders(result.status, if (noBody) -1 else bytes.size.toLong())
        if (!noBody) exchange.responseBody.write(bytes)
    }

    /** With [FORCED_UPDATE] set, every request is refused with the app-update reference and the store to update from. */
    private fun forcedUpdate(): ApiResult? = if (!setting(FORCED_UPDATE)) null else ApiResult(426, linkedMapOf(
        "reference" to 40000, "message" to "This version of the app can no longer be used.",
        "update" to listOf(linkedMapOf("rel" to "Google", "href" to STORE_URL))
    ), ApiResult.PROBLEM_JSON)

    companion object {
        const val HOST = "127.0.0.1"

        /**
         * App-update settings, system properties read on each request: `operator.server.update.forced=true` refuses
         * every request as from an app version that may no longer be used; `operator.server.update.available=true`
         * marks each successful answer with an optional update: the `x-client-update-available` header holds the one store
         * address, which AppVersionInterceptor takes as it is (a list of `href;market=Name` pairs needs a comma).
         */
        const val FORCED_UPDATE = "operator.server.update.forced"
        const val UPDATE_AVAILABLE = "operator.server.update.available"
        const val STORE_URL = "https://play.google.com/store/apps/details?id=com.fensanix"

        private fun setting(name: String) = System.getProperty(name).toBoolean()

        /** The areas whose endpoints are served; a new area adds its `Routes` extension here. */
        val AREAS: List<Routes.(ServerData) -> Unit> = listOf(
            Routes::configRoutes,
            Routes::operatorRoutes,
            Routes::userRoutes,
            Routes::accountRoutes,
            Routes::notificationRoutes,
            Routes::contentRoutes,
            Routes::networkRoutes,
            Routes::liveNetworkRoutes,
            Routes::bikeShareRoutes,
            Routes::ticketingRoutes,
            Routes::ticketsRoutes,
            Routes::passesRoutes,
            Routes::checkoutRoutes,
            Routes::coverageRoutes,
            Routes::favouritesRoutes,
            Routes::servicesRoutes,
            Routes::journeyPlanRoutes,
            Routes::contactlessRoutes,
            Routes::verificationRoutes
        )

        private val HTTP_DATE = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
            .withZone(ZoneOffset.UTC)

        /**
         * Runs the server until the process ends: `LocalApiServer [PORT]` (default 0: a free port).
         * Prints `Local API server on http://127.0.0.1:PORT` once it listens, then one line a request.
         */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.firstOrNull()?.let { it.toIntOrNull() ?: throw IllegalArgumentException("not a port: $it") } ?: 0
            val server = LocalApiServer(log = ::println).start(port)
            Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
            println("Local API server on ${server.baseUrl}")
            CountDownLatch(1).await()
        }
    }
}
