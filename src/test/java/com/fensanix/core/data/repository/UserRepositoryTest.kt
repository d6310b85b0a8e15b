/*
 * Checks UserRepository against the local API server's user store. Logging in only returns a user;
 * saveLogin stores it, and a rebuilt core data component reads it back. Failed or refused account
 * calls leave both the repository's session and the OAuth preference as they were. Each test seeds
 * users through server.data.users and then calls the repository taken from component, wrapping the
 * suspend calls in runBlocking.
 */
package com.fensanix.core.data.repository

import com.fensanix.api.ApiResponse
import com.fensanix.core.data.CoreDataServerTest
import com.fensanix.core.data.CoreDataTestApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Signing in, registering and account changes through UserRepository against the local API server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreDataTestApp::class)
class UserRepositoryTest : CoreDataServerTest() {

    @Test
    fun loginIsSavedAndRestoredByTheNextRepository() = runBlocking {
        server.data.users.register("ann@example.com", "secret123")
        val repository = component.userRepository()

        // The cast to ApiResponse.Success throws on any other response, so the cast itself fails
        // the test when the login is refused.
        val user = (repository.login("ann@example.com", "secret123") as ApiResponse.Success).data
        // login alone stores nothing; the session only starts with saveLogin, so isLoggedIn is
        // still false here.
        assertFalse(repository.isLoggedIn())
        repository.saveLogin(user)

        assertTrue(repository.isLoggedIn())
        assertEquals(user, repository.userFlow().first())
        // The user's id must be the one the server's own record holds.
        assertEquals(server.data.users.find("ann@example.com")!!.id, user.userId)
        // The next start's repository, over the same preferences, is signed in as the same user
        app.initCoreDataComponent()
        val restored = component.userRepository()
        assertEquals(user, restored.getLastUser())
        // The token read back after the rebuild is the access token that was saved with the user.
        assertEquals(user.accessToken, restored.getToken())
    }

    @Test
    fun wrongPasswordIsAnErrorAndSignsNoOneIn() = runBlocking {
        server.data.users.register("ann@example.com", "secret123")
        val repository = component.userRepository()

        val error = repository.login("ann@example.com", "wrong-password") as ApiResponse.ClientError

        // A bad password comes back as a 400 client error carrying the server's message, not as an
        // exception; neither the repository nor the OAuth preference becomes signed in.
        assertEquals(400, error.code)
        assertEquals("Wrong email or password", error.error)
        assertFalse(repository.isLoggedIn())
        assertFalse(component.oAuthPreference().isLoggedIn())
    }

    @Test
    fun registeredUserCanSignInAndResetTheirPassword() = runBlocking {
        val repository = component.userRepository()

        // register takes the password twice, the second as its confirmation.
        assertTrue(repository.register("bob@example.com", "secret123", "secret123") is ApiResponse.Success)
        assertTrue(repository.login("bob@example.com", "secret123") is ApiResponse.Success)
        // No saveLogin precedes this call, so the password reset is asked for without a stored
        // session.
        assertTrue(repository.requestPasswordReset("bob@example.com") is ApiResponse.Success)
        // Registering the same email again is refused
        assertEquals(409, (repository.register("bob@example.com", "secret123", "secret123") as ApiResponse.ClientError).code)
    }

    @Test
    fun usernameChangeUpdatesTheUserOnlyWhenTheServerAccepts() = runBlocking {
        signIn()
        val repository = component.userRepository()

        val refused = repository.requestUsernameChange("ann.new@example.com", "wrong-password")
        // The refusal is checked only as some ApiResponse.Error; the saved username and the
        // preference's email must both stay unchanged.
        assertTrue(refused is ApiResponse.Error)
        assertEquals("ann@example.com", repository.getLastUser()!!.username)
        assertEquals("ann@example.com", component.oAuthPreference().userEmail)

        assertTrue(repository.requestUsernameChange("ann.new@example.com", "secret123") is ApiResponse.Success)
        // Once the server accepts, both the saved user and the OAuth preference take the new
        // address, and the server then logs in with it.
        assertEquals("ann.new@example.com", repository.getLastUser()!!.username)
        assertEquals("ann.new@example.com", component.oAuthPreference().userEmail)
        assertTrue(repository.login("ann.new@example.com", "secret123") is ApiResponse.Success)
    }

    @Test
    fun refusedAccountDeletionKeepsTheUserSignedIn() = runBlocking {
        signIn()
        val repository = component.userRepository()

        // A wrong password refuses the deletion; the session and the server's user record both
        // remain.
        assertTrue(repository.requestAccountDeletion("wrong-password") is ApiResponse.Error)

        assertTrue(repository.isLoggedIn())
        assertTrue(server.data.users.find("ann@example.com") != null)
    }

    @Test
    fun logoutClearsTheSession() {
        signIn()
        val repository = component.userRepository()

        repository.logout()

        assertFalse(repository.isLoggedIn())
        // With no session the repository reports the token as null, while the preference holds an
        // empty string.
        assertNull(repository.getToken())
        assertFalse(component.oAuthPreference().isLoggedIn())
        assertEquals("", component.oAuthPreference().accessToken)
    }

    @Test
    fun accountCallsWithoutASessionAreRefusedByTheApp() = runBlocking {
        // No signIn runs in this test, so the call ends as a 401 client error.
        val error = component.userRepository().requestUsernameChange("x@example.com", "secret123") as ApiResponse.ClientError
        assertEquals(401, error.code)
    }
}
