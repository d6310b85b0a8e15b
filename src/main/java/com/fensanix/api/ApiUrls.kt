package com.fensanix.api

import com.fensanix.BuildConfig

/**
 * Where the operator's API (the gateway) and its config API are. Both follow BuildConfig, unless
 * the JVM system property [URL_PROPERTY] names another server, e.g. `-Doperator.api.url=
 * http://127.0.0.1:8080` for a local replacement: then the gateway and the config API are both
 * on that server.
 */
object ApiUrls {
    const val URL_PROPERTY = "operator.api.url"

    /**
     * The gateway's base URL for ApiModule, without a trailing slash (hrefs starting with "/" are
     * appended to it).
     */
    fun gatewayUrl(): String = overriddenUrl()?.trimEnd('/') ?: BuildConfig.gatewayUrl

    /**
     * The config API's base URL for ConfigModule, with the trailing slash Retrofit needs.
     */
    fun configApiUrl(): String = overriddenUrl()?.let { it.trimEnd('/') + "/" } ?: BuildConfig.CONFIG_API

    private fun overriddenUrl(): String? =
        System.getProperty(URL_PROPERTY)?.trim()?.takeIf { it.isNotEmpty() }
}
