/*
 * Starts a LocalApiServer for each test instance and talks to it over plain HttpURLConnection,
 * parsing bodies with the same Moshi adapters the app builds. JUnit makes a new instance for every
 * test, so each test gets its own server and its own data, and stop shuts it down afterwards. The
 * open helper joins baseUrl and a path, and post writes a form-encoded body, which sends the
 * request before the caller reads the status.
 */
package com.fensanix.stubs.server

import com.fensanix.api.features.user.account.LoginApiResponse
import com.fensanix.api.serialiser.JsonConverter
import com.fensanix.config.api.Config
import com.squareup.moshi.Moshi
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The local API server answers the app's requests with JSON the app's own adapters read, and errors as problem JSON. */
class LocalApiServerTest {

    private val server = LocalApiServer().start()

    /** Moshi as the app builds it (AppConfigLoader, the API modules): ConfigJsonAdapter reads Config. */
    private val moshi = JsonConverter.addAdapters(Moshi.Builder()).build()

    @After
    fun stop() = server.stop()

    @Test
    fun configIsReadByTheAppsConfigAdapter() {
        val connection = open("/config")
        assertEquals(200, connection.responseCode)
        assertEquals("application/hal+json", connection.contentType)
        assertNotNull(connection.getHeaderField("Date"))

        // Parsing through the app's own adapter shows the served JSON has a shape the app reads;
        // each feature and token carries a separate android value.
        val config = moshi.adapter(Config::class.java).fromJson(connection.inputStream.bufferedReader().readText())!!
        assertEquals(RemoteConfig.SERVED_VERSION, config.version)
        assertTrue(config.features.getValue("journeyPlanner").android)
        assertFalse(config.features.getValue("decommissioned").android)
        assertFalse(config.features.getValue("featurePreview").android)
        assertEquals("Local Operator", config.tokens.getValue("merchantName").android)
    }

    @Test
    fun unknownPathIsAProblemWithTheStatus() {
        val connection = open("/no/such/path")
        assertEquals(404, connection.responseCode)
        assertEquals("application/problem+json", connection.contentType)
        // The body is read from errorStream because inputStream throws for a 4xx status; JSON
        // numbers come back as Double, hence 404.0.
        val problem = Json.parse(connection.errorStream.bufferedReader().readText()) as Map<*, *>
        assertEquals(404.0, problem["status"])
        assertNotNull(connection.getHeaderField("Date"))
    }

    @Test
    fun registeredUserSignsInAndAWrongPasswordIsRefused() {
        val register = post("/users", "client_id=app&client_secret=&email=ann%40example.com&password=secret123&password_confirm=secret123")
        assertEquals(201, register.responseCode)

        val refused = post("/oauth2/token", "grant_type=password&client_id=app&client_secret=&username=ann%40example.com&password=wrong")
        // A wrong password is refused with status 400.
        assertEquals(400, refused.responseCode)

        val granted = post("/oauth2/token", "grant_type=password&client_id=app&client_secret=&username=ann%40example.com&password=secret123")
        assertEquals(200, granted.responseCode)
        val login = moshi.adapter(LoginApiResponse::class.java).fromJson(granted.inputStream.bufferedReader().readText())!!
        // The access token is resolved back to a user through the server's data at its current
        // time, tying the token to the registered account's id.
        val user = server.data.users.userFor(login.accessToken, server.data.now().toInstant())!!
        assertEquals(user.id, login.userId)
        assertNotNull(login.refreshToken)
        // An unknown token resolves to no user.
        assertNull(server.data.users.userFor("not-a-token", server.data.now().toInstant()))
    }

    private fun open(path: String) = URL(server.baseUrl + path).openConnection() as HttpURLConnection

    private fun post(path: String, form: String) = open(path).apply {
        requestMethod = "POST"
        doOutput = true
        setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        // Writing the body here sends the request; the caller then reads responseCode.
        outputStream.use { it.write(form.toByteArray()) }
    }
}
