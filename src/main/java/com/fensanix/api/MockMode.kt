package com.fensanix.api

/**
 * The app's mock mode: when the JVM system property [MOCK_PROPERTY] is "true", e.g.
 * `-Doperator.api.mock=true`, the Dagger modules hand out the project's own mock backend
 * (data.mock.api.MockXxxApi, with MockApiImpl's latency and fault modes) instead of the Retrofit
 * services for every service that has a mock; the others stay on Retrofit.
 */
object MockMode {
    const val MOCK_PROPERTY = "operator.api.mock"

    /** Read on each call, so a test may switch it before it builds its component. */
    val on: Boolean
        get() = System.getProperty(MOCK_PROPERTY)?.trim().toBoolean()
}
