/*
 * Exercises SubscriptionsViewModel with a real repository and the user repository from the test
 * component, against a local server whose passes data each test seeds directly. The view model's
 * state and action flows are read with awaitFirst from the base class, which waits for the first
 * matching value. A cancel goes to the server and is followed by a reload, so both the server
 * record and the reloaded state are checked. The repository gets a scope of this class, which is
 * cancelled after every test.
 */
package com.fensanix.features.subscriptions.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.fensanix.api.features.ticketing.subscriptions.SubscriptionStatus
import com.fensanix.api.features.ticketing.subscriptions.SubscriptionsApiService
import com.fensanix.core.data.CoreDataTestApp
import com.fensanix.features.subscriptions.api.repository.SubscriptionsRepository
import com.fensanix.features.subscriptions.ui.viewmodel.SubscriptionsViewModel.ViewAction
import com.fensanix.features.tickets.TicketsServerTest
import com.fensanix.stubs.server.PassesData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The user's subscriptions against the local server: listed, and one cancelled. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreDataTestApp::class)
class SubscriptionsViewModelTest : TicketsServerTest() {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the repository's other work
     * during a test.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @After
    fun stopScope() {
        appScope.cancel()
    }

    private fun viewModel(): SubscriptionsViewModel {
        // A new repository is built for each view model, sharing only appScope.
        val repository = SubscriptionsRepository(halRetrofit().create(SubscriptionsApiService::class.java), appScope)
        return SubscriptionsViewModel.Factory(component.userRepository(), repository).create(SavedStateHandle())
    }

    @Test
    fun cancellingASubscriptionStopsIt() {
        val user = signIn()
        // The server-side subscription is kept so its status can be read after the view model
        // cancels it.
        val onServer = server.data.passes.subscribe(user.userId, "adult-month-plan", server.data.now())

        val viewModel = viewModel()
        val listed = viewModel.state.awaitFirst { !it.isLoading }
        val subscription = listed.subscriptions.single()
        assertEquals(SubscriptionStatus.Active, subscription.status)
        assertEquals("Adult monthly pass", subscription.embeds.plan.title)

        viewModel.cancelSubscription(subscription)
        // Either action ends the wait, so a server error fails the assertion below with the action
        // in its message instead of timing out.
        val done = viewModel.action.awaitFirst { it is ViewAction.SubscriptionCancelled || it is ViewAction.ApiError }

        assertTrue("action: $done", done is ViewAction.SubscriptionCancelled)
        assertEquals(PassesData.STATUS_CANCELLED, onServer.status)
        // The list is loaded again and shows it cancelled.
        val reloaded = viewModel.state.awaitFirst { it.subscriptions.firstOrNull()?.status == SubscriptionStatus.Cancelled }
        assertEquals(1, reloaded.subscriptions.size)
        // requests records what the server received; the DELETE path ends in the plan id.
        assertTrue(requests.any { it.startsWith("DELETE /ticketing/users/current/subscriptions/adult-month-plan") })
    }

    @Test
    fun cancellingTwiceIsRefused() {
        val user = signIn()
        server.data.passes.subscribe(user.userId, "adult-week-plan", server.data.now())
        // The subscription is already cancelled on the server before the view model first loads
        // it.
        server.data.passes.cancel(user.userId, "adult-week-plan")

        val viewModel = viewModel()
        val subscription = viewModel.state.awaitFirst { !it.isLoading }.subscriptions.single()
        viewModel.cancelSubscription(subscription)
        val done = viewModel.action.awaitFirst { it is ViewAction.SubscriptionCancelled || it is ViewAction.ApiError }

        // A second cancel is refused with 409; the cast fails the test if a success action arrived
        // instead.
        assertEquals(409, (done as ViewAction.ApiError).error.code)
    }

    @Test
    fun signedOutThereIsNothingToLoad() {
        val state = viewModel().state.awaitFirst { !it.isLoading }

        assertEquals(false, state.isLoggedIn)
        assertTrue(state.subscriptions.isEmpty())
        // With no one signed in, loading finishes without any subscriptions request reaching the
        // server.
        assertTrue(requests.none { it.contains("/subscriptions") })
    }
}
