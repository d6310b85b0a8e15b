// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: the config service (the app's ConfigApiService).
package com.fensanix.stubs.server

/** The path of ConfigApiService.getLatestConfig (`@GET("config")` on the config API's base URL). */
const val CONFIG_PATH = "/config"

/**
 * `GET /config`: the remote config in the JSON the app's ConfigJsonAdapter reads; each string
 * and flag wrapped per platform (`{"android": ...}`), the merchant name taken from the operator.
 */
fun Routes.configRoutes(data: ServerData) {
    get(CONFIG_PATH) { ApiResult.ok(data.config.toJson(data.operator)) }
}

internal fun RemoteConfig.toJson(operator: OperatorDetails) = linkedMapOf(
    "api" to api.mapValues { android(it.value) },
    "features" to features.mapValues { android(it.value) },
    "settings" to settings,
    "tokens" to linkedMapOf("clientId" to android(clientId), "merchantName" to android(operator.name)),
    "experiments" to experiments.mapValues { (_, experiment) ->
        linkedMapOf("enabled" to experiment.enabled, "expires" to experiment.expires?.toString())
    },
    "test" to test,
    "initialRelease" to initialRelease,
    "version" to version
)

private fun android(value: Any) = mapOf("android" to value)
