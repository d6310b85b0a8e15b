package com.fensanix.start

import com.fensanix.api.ApiUrls
import com.fensanix.stubs.server.LocalApiServer
import org.robolectric.RobolectricTestRunner

/**
 * Runs a test of the whole app: before Robolectric creates the manifest's Application, the local
 * API server is started (once per JVM, on a free loopback port) and the app's URL setting points
 * at it (again for each test class), so the app's own modules reach it from their first request.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        // Tests of single parts set and clear the URL setting for servers of their own, so each
        // whole-app class points it at this one again.
        System.setProperty(ApiUrls.URL_PROPERTY, server.baseUrl)
    }

    companion object {
        val server: LocalApiServer by lazy { LocalApiServer().start() }
    }
}
