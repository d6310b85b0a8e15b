/*
 * Checks the config repository against a MockWebServer. Each test builds its own graph from
 * DaggerConfigComponent with the Robolectric application context, and queues the answers that the
 * repository's checkForUpdates will get. The server's address reaches the app through the
 * ApiUrls.URL_PROPERTY system property, which is set before any graph is built. The first test
 * follows the bundled version 1, the fetched version 2 and how version 2 is stored in the files
 * directory. The second shows that a 500 answer leaves version 1 in place and that the next check
 * asks again.
 */
package com.fensanix.config.api

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fensanix.api.ApiUrls
import com.fensanix.api.loader.AppConfigLoader
import com.fensanix.config.di.ConfigModule
import com.fensanix.config.di.DaggerConfigComponent
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app starts on the bundled assets/config.json and then switches to the newer config the
 * config API serves (found through the operator.api.url setting), storing it for later launches.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConfigRepositoryTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()

    @Before
    fun setUp() {
        // The server must be running before its URL is read; server.url("/") gives the base
        // address with a trailing slash.
        server.start()
        System.setProperty(ApiUrls.URL_PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        // System properties are shared by the whole JVM, so the override is cleared to keep it
        // from reaching later test classes.
        System.clearProperty(ApiUrls.URL_PROPERTY)
        server.shutdown()
    }

    @Test
    fun bundledConfigThenTheServersNewerOne() = runBlocking {
        // Each test builds a fresh component after setUp, so it picks up the property pointing at
        // this test's server.
        val component = DaggerConfigComponent.builder().context(context).config(ConfigModule(context)).build()
        val repository = component.configRepository()

        // The bundled default: every feature on but decommissioned and featurePreview
        assertEquals(1, repository.version())
        assertTrue(component.features()[ConfigFeatureKey.rewards]!!)
        assertFalse(component.features()[ConfigFeatureKey.decommissioned]!!)
        assertFalse(component.isInPreview())
        assertEquals("operator-app", component.tokens()[ConfigTokenKey.clientId])

        // Version 2 turns rewards off and featurePreview on, and replaces clientId. It adds a
        // departureBoard refresh of 30 and two experiments, one of them with an expiry date long
        // past.
        server.enqueue(
            MockResponse().setBody(
                """{"features":{"rewards":{"android":false},"featurePreview":{"android":true}},
                   "tokens":{"clientId":{"android":"local-client"}},
                   "settings":{"departureBoard":{"refresh":30}},
                   "experiments":{"old":{"enabled":true,"expires":"2000-01-01"},"new":{"enabled":true}},
                   "version":2}"""
            )
        )
        // The test does not read version() straight after this call; it waits on configFlow for up
        // to 10 s for a config whose version is 2.
        repository.checkForUpdates()
        withTimeout(10_000) { repository.configFlow().first { it.version == 2 } }

        // The request is taken only after the wait. takeRequest gives null if none came within 5
        // s, and the equality then fails.
        assertEquals("/config", server.takeRequest(5, TimeUnit.SECONDS)?.path)
        assertEquals(2, repository.version())
        assertFalse(component.features()[ConfigFeatureKey.rewards]!!)
        assertTrue(component.isInPreview())
        assertEquals("local-client", component.tokens()[ConfigTokenKey.clientId])
        // The refresh of 30 in the JSON comes back as the Double 30.0, so the expected value is
        // written as 30.0.
        assertEquals(30.0, component.settings()[ConfigSettingKey.departureBoard]!![ConfigSettingValueKey.refresh])
        // "old" is enabled but its expiry date is past, so it reads false; "new" has no expiry and
        // reads true.
        assertEquals(mapOf("old" to false, "new" to true), component.experiments())
        // Stored, so the next start begins from it
        assertTrue(File(context.filesDir, "config-2.json").exists())
        // The config loader now starts from the stored version 2 rather than the bundled version
        // 1.
        assertEquals(2, component.configLoader().load().version)
        // Clearing the override keeps the newer stored config, on every later load
        (component.configLoader() as AppConfigLoader).removeOverride()
        // After removeOverride a config.json exists in the files directory. Two loads in a row
        // both give 2, so the first load does not use it up.
        assertTrue(File(context.filesDir, "config.json").exists())
        assertEquals(2, component.configLoader().load().version)
        assertEquals(2, component.configLoader().load().version)
    }

    @Test
    fun aFailedFetchIsRetriedOnTheNextCheck() = runBlocking {
        val repository = DaggerConfigComponent.builder().context(context).config(ConfigModule(context)).build()
            .configRepository()
        // Answers go out in queue order: the first check gets the 500 and the second check gets
        // the version 3 body.
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setBody("""{"version":3}"""))

        repository.checkForUpdates()
        // A failed fetch brings no new config into the flow, so the test waits on the server's
        // request count instead.
        withTimeout(10_000) { while (server.requestCount < 1) delay(10) }
        assertEquals(1, repository.version())

        repository.checkForUpdates()
        withTimeout(10_000) { repository.configFlow().first { it.version == 3 } }
        // Exactly two requests were made, one for each checkForUpdates call.
        assertEquals(2, server.requestCount)
    }
}
