/*
 * Runs the component's FavouritesRepository against the local server, with the favourites flow
 * collected for the whole test, since that collection is what runs the requests. Favourites are
 * fetched as real Stop and Line objects through the HAL Retrofit and compared by absolute href.
 * The tests sign in, wait for syncs by polling the server's stored list or its request log, and
 * sleep past the sync delay so that changes go out separately or together. They cover staying
 * local while signed out, pushing local favourites on sign-in, one PUT for a burst of changes,
 * pulling the server's list on refresh, and keeping local favourites when the server is gone.
 */
package com.fensanix.core.data.repository

import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.lines.LinesApiService
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.api.features.network.stops.StopsApiService
import com.fensanix.api.ApiResponse
import com.fensanix.core.data.CoreDataServerTest
import com.fensanix.core.data.CoreDataTestApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Favourites through FavouritesRepository: kept locally, and for a signed-in user synced with the
 * list the server keeps for them (a burst of changes is sent once, about 2.25 s after the last).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreDataTestApp::class)
class FavouritesRepositoryTest : CoreDataServerTest() {

    /**
     * This is a getter, so it is only touched after startCoreData has built the component.
     */
    private val repository get() = component.favouritesRepository()

    private lateinit var screen: Job

    /** A screen showing the favourites keeps their flow collected; that is what runs the requests. */
    @Before
    fun showFavourites() {
        // The flow is collected on Dispatchers.Default in a scope of its own. The job is cancelled
        // after each test, so no collector carries over.
        screen = repository.favouritesFlow().launchIn(CoroutineScope(Dispatchers.Default))
    }

    @After
    fun closeFavourites() = screen.cancel()

    /**
     * Fetches a real Stop from the local server, because favourite takes the model object rather
     * than an href.
     */
    private fun stop(atcoCode: String): Stop = runBlocking {
        (halRetrofit().create(StopsApiService::class.java).getStop("/network/stops/$atcoCode") as ApiResponse.Success).data
    }

    private fun line(id: String): Line = runBlocking {
        (halRetrofit().create(LinesApiService::class.java).getLine("/network/operators/mock-operator/lines/$id") as ApiResponse.Success).data
    }

    /**
     * Favourites are kept by absolute href, so expected values are prefixed with the server's base
     * URL, for example baseUrl + "/network/stops/atco-0001".
     */
    private fun abs(href: String) = server.baseUrl + href

    /**
     * Reads the list straight from the server's data, under the list id that the repository keeps
     * in its prefs.
     */
    private fun serverList(userId: String) = server.data.favourites.list(userId, repository.prefs.listId)

    /** Signs in and waits for the sign-in's own sync, which stores the server's answer locally. */
    private fun signInAndSync(): UserRepository.User {
        val user = signIn()
        // The first PUT marks the sign-in sync. The extra 300 ms lets its answer be stored locally
        // before the test changes anything.
        waitFor("the sign-in sync") { requests.any { it.startsWith("PUT") } }
        Thread.sleep(300)
        return user
    }

    private fun waitFor(what: String, condition: () -> Boolean) = runBlocking {
        // Polls every 50 ms for up to 10 s. The timeout gives null rather than throwing, so the
        // assertion reports what was awaited and every request seen.
        withTimeoutOrNull(10_000) { while (!condition()) delay(50) }
        assertTrue("timed out waiting until $what; requests: $requests", condition())
    }

    @Test
    fun signedOutFavouritesStayOnTheDevice() = runBlocking {
        val stop = stop("atco-0001")

        repository.favourite(stop)

        val favourites = withTimeout(10_000) { repository.favouritesFlow().first { it.isFavourite(stop) } }
        assertEquals(listOf(abs("/network/stops/atco-0001")), favourites.stops.map { it.href })
        assertTrue(repository.isFavourite(stop))
        // While signed out, no request to a favourites path is made at all.
        assertFalse(requests.any { it.contains("/favourites/") })
    }

    @Test
    fun signingInSendsTheLocalFavouritesToTheServer() {
        repository.favourite(stop("atco-0002"))

        val user = signIn()

        // Signing in alone is enough to push the favourite that was added before it to the server.
        waitFor("the local stop reaches the server") { serverList(user.userId) == listOf(abs("/network/stops/atco-0002")) }
    }

    @Test
    fun burstOfChangesIsSyncedOnce() {
        val user = signInAndSync()
        repository.favourite(stop("atco-0001"))
        // The sleep lets this change go out on its own. puts counts every PUT so far, including
        // the sign-in sync.
        Thread.sleep(SYNC_WINDOW)
        waitFor("the first change is synced") { serverList(user.userId).size == 1 }
        val puts = requests.count { it.startsWith("PUT") }

        repository.favourite(line("service-2"))
        repository.favourite(stop("atco-0004"))
        // Three changes in quick succession: the line is added, then atco-0004, and atco-0001 is
        // removed. The server should end with just the line and atco-0004, in that order.
        repository.unfavourite(stop("atco-0001"))

        waitFor("the burst is synced") {
            serverList(user.userId) == listOf(abs("/network/operators/mock-operator/lines/service-2"), abs("/network/stops/atco-0004"))
        }
        // Another 500 ms shows that no second PUT follows the one that carried the burst.
        Thread.sleep(500)
        assertEquals(puts + 1, requests.count { it.startsWith("PUT") })
        assertEquals(listOf(abs("/network/operators/mock-operator/lines/service-2")), repository.getFavourites().lines.map { it.href })
    }

    @Test
    fun refreshTakesTheServersList() {
        val user = signInAndSync()
        repository.favourite(stop("atco-0001"))
        Thread.sleep(SYNC_WINDOW)
        waitFor("the stop is synced") { serverList(user.userId).size == 1 }

        // Another device adds a line to the same list
        server.data.favourites.store(user.userId, repository.prefs.listId,
            serverList(user.userId) + abs("/network/operators/mock-operator/lines/service-3"))

        repository.refresh()
        // isFavourite also takes a plain absolute href.
        waitFor("the line comes down") { repository.isFavourite(abs("/network/operators/mock-operator/lines/service-3")) }
        // The stop synced earlier is still there after the refresh brings the server's line down.
        val favourites = runBlocking { withTimeout(10_000) { repository.favouritesFlow().first { it.lines.isNotEmpty() } } }
        assertEquals(listOf(abs("/network/stops/atco-0001")), favourites.stops.map { it.href })
    }

    @Test
    fun failedSyncAndRefreshKeepTheLocalFavourites() {
        val user = signInAndSync()
        repository.favourite(stop("atco-0001"))
        Thread.sleep(SYNC_WINDOW)
        waitFor("the stop is synced") { serverList(user.userId).size == 1 }
        val line = line("service-1")
        val stopHref = abs("/network/stops/atco-0001")
        // With the server stopped, both the sync of the next change and the refresh fail.
        server.stop()

        repository.favourite(line)
        Thread.sleep(SYNC_WINDOW)
        repository.refresh()

        // After both failures the new line and the stop synced earlier remain, in the flow and in
        // isFavourite.
        val favourites = runBlocking { withTimeout(10_000) { repository.favouritesFlow().first { it.lines.isNotEmpty() } } }
        assertTrue(favourites.isFavourite(line))
        assertEquals(listOf(stopHref), favourites.stops.map { it.href })
        assertTrue(repository.isFavourite(line))
    }

    private companion object {
        /** A change is synced 2.25 s after it (when no other change follows); a little more. */
        const val SYNC_WINDOW = 2_600L
    }
}
