/*
 * Covers login, registration and opt-in preferences through the user authentication view model,
 * against a local API server started for each test. setUp points the test application at the
 * server and builds the view model, and records every intent it emits. Tests set up users and
 * terms on the server or in preferences, call the view model, and wait with await, which idles the
 * main looper until a read gives a value. Results are checked both in the view model's state and
 * in the server's own user and account data.
 */
package com.fensanix.features.login.ui.viewmodel

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.fensanix.core.data.di.coreDataComponent
import com.fensanix.framework.util.humanString
import com.fensanix.stubs.server.LocalApiServer
import com.fensanix.user.di.UserTestApplication
import com.fensanix.user.di.userComponent
import java.time.Instant
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Log in (F1), register (F2) and the new user's opt-in preferences, against the local API server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserTestApplication::class)
class UserAuthenticationViewModelTest {

    /**
     * Started as the test instance is built; JUnit makes one instance per test, so each test gets
     * its own server, stopped in tearDown.
     */
    private val server = LocalApiServer().start()
    private val app: UserTestApplication = ApplicationProvider.getApplicationContext()
    private lateinit var viewModel: UserAuthenticationViewModel
    /**
     * Every intent the view model emits, in order; registration steps are checked against the last
     * one.
     */
    private val intents = mutableListOf<UserViewIntent>()

    @Before
    fun setUp() {
        // Points the app at this server with the server's client ID; the view model factory is
        // only used after this.
        app.start(server.baseUrl, server.data.config.clientId)
        viewModel = app.userAuthenticationViewModelFactory().create(SavedStateHandle())
        // Launched before any action, so no intent is missed.
        viewModel.viewModelScope.launch { viewModel.intent.collect { intents += it } }
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun registeredUserLogsIn() {
        // The user exists on the server beforehand, and the terms are already accepted locally,
        // unlike the registration test, where ShowTerms is expected.
        server.data.users.register(EMAIL, PASSWORD)
        app.userComponent().termsPreference().accept("2")

        viewModel.performLogin(EMAIL, PASSWORD)

        // takeIf turns a logged-out state into null, so await keeps polling.
        val state = await { viewModel.state.value.takeIf { it.isLoggedIn } }
        assertEquals(EMAIL, state.loadedUser?.username)
        val token = app.coreDataComponent().userRepository().getToken()
        // The token stored on the device maps back on the server to the same user, checked as of
        // now.
        assertEquals(EMAIL, server.data.users.userFor(token, Instant.now())?.email)
    }

    @Test
    fun wrongPasswordShowsTheServersError() {
        server.data.users.register(EMAIL, PASSWORD)
        app.userComponent().termsPreference().accept("2")

        viewModel.performLogin(EMAIL, "not-the-password")

        // The cast gives null until the error is a RequestError, so await waits for that kind of
        // error only.
        val error = await { viewModel.state.value.viewError as? UserViewState.RequestError }.error
        assertEquals(400, error.code)
        // humanString gives the message the server sent.
        assertEquals("Wrong email or password", error.humanString)
        assertFalse(viewModel.state.value.isLoggedIn)
        assertFalse(app.coreDataComponent().userRepository().isLoggedIn())
    }

    @Test
    fun registeringCreatesTheAccountThenAsksForTheTermsAndOptIns() {
        // The password is given twice, as the password and its confirmation.
        viewModel.performRegistration(EMAIL, PASSWORD, PASSWORD)

        // The account already exists on the server at this point, but nobody is logged in yet.
        await { intents.lastOrNull() as? UserViewIntent.ShowTerms }
        assertNotNull(server.data.users.find(EMAIL))
        assertFalse(app.coreDataComponent().userRepository().isLoggedIn())

        // The terms were accepted on the register screen.
        viewModel.saveLogin(true)

        // After saveLogin(true) the view model asks for preferences, and the user is now logged
        // in.
        await { intents.lastOrNull() as? UserViewIntent.ShowPreferences }
        assertEquals(listOf("marketing-email", "service-updates"), viewModel.state.value.optInPreferences?.map { it.id })
        assertTrue(app.coreDataComponent().userRepository().isLoggedIn())
    }

    @Test
    fun savedPreferenceIsTheUsersOnTheServer() {
        val user = server.data.users.register(EMAIL, PASSWORD)
        app.userComponent().termsPreference().accept("2")
        viewModel.performLogin(EMAIL, PASSWORD)
        await { viewModel.state.value.takeIf { it.isLoggedIn } }
        // The new user's marketing opt-in starts as false on the server.
        assertEquals(false, server.data.account.valuesOf(user.id)["marketing-email"])

        viewModel.savePreferences(mapOf("marketing-email" to true))

        // takeIf { it } gives null while the server still holds false, so await waits until the
        // saved true arrives.
        await { server.data.account.valuesOf(user.id)["marketing-email"]?.takeIf { it } }
        // Only the preference that was sent changes; service-updates stays false.
        assertEquals(false, server.data.account.valuesOf(user.id)["service-updates"])
    }

    /** Runs the main looper until [read] gives a value (the requests answer on other threads). */
    private fun <T> await(read: () -> T?): T {
        // Gives up after TIMEOUT_MS, polling every 10 ms.
        val end = System.currentTimeMillis() + TIMEOUT_MS
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        // Puts the last state and every intent seen into the message to help diagnose a timeout.
        throw AssertionError("timed out; state ${viewModel.state.value}, intents $intents")
    }

    private companion object {
        const val EMAIL = "ann@example.com"
        const val PASSWORD = "secret123"
        const val TIMEOUT_MS = 10_000L
    }
}
