/*
 * Checks TermsRepository as taken from a UserTestApplication started against a local API server
 * that each test instance creates. Acceptance is checked both in the repository's own answers and
 * in the acceptances the server records. Policies come back as a map keyed by policy id, and their
 * hrefs then fetch each text.
 */
package com.fensanix.features.terms.api.repository

import androidx.test.core.app.ApplicationProvider
import com.fensanix.stubs.server.AccountData
import com.fensanix.stubs.server.LocalApiServer
import com.fensanix.user.di.UserTestApplication
import com.fensanix.user.di.userComponent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The terms launch gate (F5) and the policies (F6), against the local API server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserTestApplication::class)
class TermsRepositoryTest {

    /**
     * Each test instance starts its own server, and tearDown stops it.
     */
    private val server = LocalApiServer().start()
    private val app: UserTestApplication = ApplicationProvider.getApplicationContext()
    private lateinit var repository: TermsRepository

    @Before
    fun setUp() {
        // The app is pointed at this server's URL and client id before the repository is taken
        // from it.
        app.start(server.baseUrl, server.data.config.clientId)
        repository = app.termsRepository()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun acceptingTheCurrentTermsIsKeptAndRecorded() = runBlocking {
        assertFalse(app.userComponent().termsPreference().accepted)

        // Only the first value latestTerms emits is used, and the non-null assertion fails the
        // test when there are no terms.
        val terms = repository.latestTerms().first()!!
        assertEquals("2", terms.version)
        repository.acceptTerms(terms.version)

        assertTrue(repository.isAccepted())
        assertEquals("2", repository.lastAccepted())
        // The server's own timestamp is copied into the expected value, so what is really compared
        // is the type, version and null field of its single acceptance.
        assertEquals(
            listOf(AccountData.Acceptance("terms-and-conditions", "2", null, server.data.account.acceptances.single().at)),
            server.data.account.acceptances
        )
    }

    @Test
    fun policiesLinkTheirCurrentVersionsWithTheirTitles() = runBlocking {
        val policies = repository.getPolicies()

        assertEquals(setOf("terms-and-conditions", "privacy-policy"), policies.keys)
        val privacy = policies.getValue("privacy-policy")
        assertEquals("Privacy policy", privacy.title)
        // getTerms returns an ApiResponse; the cast fails the test on any result other than
        // success.
        val text = (repository.getTerms(privacy.href) as com.fensanix.api.ApiResponse.Success).data.text
        assertTrue(text.startsWith("We keep your email address"))
    }
}
