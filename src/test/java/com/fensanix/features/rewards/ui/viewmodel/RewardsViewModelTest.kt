/*
 * Checks the rewards screen end to end against a local API server. A hand-built HAL Retrofit feeds
 * the rewards view model, whose state is collected into a local variable on an unconfined scope
 * while the main looper is idled until loading ends. The loaded rewards are then given to the
 * screen's two presenters, first the one that sets up the views and then the one that renders the
 * state, and the adapter and views are checked.
 */
package com.fensanix.features.rewards.ui.viewmodel

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.fensanix.api.di.ApiModule
import com.fensanix.core.ui.delegate.PicassoDelegate
import com.fensanix.events.R
import com.fensanix.events.databinding.ActivityWhatsOnRewardsBinding
import com.fensanix.events.di.EventsModule
import com.fensanix.features.common.adapter.WhatsOnAdapter
import com.fensanix.features.rewards.ui.view.presenter.RewardsStatePresenter
import com.fensanix.features.rewards.ui.view.presenter.RewardsUiPresenter
import com.fensanix.stubs.server.LocalApiServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Rewards (I4) against the local API server: the view model loads the partners' rewards and the
 * screen's presenters show them as a list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RewardsViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Started per test instance and stopped in stop().
     */
    private val server = LocalApiServer().start()
    /**
     * Unconfined runs the collector straight away on the emitting thread, so state is updated
     * without a dispatcher to drain.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun stop() {
        // Cancels the collection before stopping the server.
        scope.cancel()
        server.stop()
    }

    @Test
    fun rewardsAreListed() {
        // Builds the HAL Retrofit by hand from ApiModule's providers, pointed at this server.
        val module = ApiModule(server.baseUrl)
        val retrofit = module.providesHalApiRetrofit(
            module.providesApiUrl(),
            module.providesHalApiOkHttpClient(module.providesOkHttpClientBuilder(context, module.providesInterceptors(context))),
            module.providesHalApiRetrofitBuilder()
        )
        val viewModel = RewardsViewModel.Factory(EventsModule().providesRewardsApiService(retrofit)).create(SavedStateHandle())
        var state = ViewState()
        // A StateFlow gives its current value to a new collector at once, so state holds the view
        // model's own value before the loop below.
        viewModel.state.onEach { state = it }.launchIn(scope)

        // Waits up to 10 seconds; check throws IllegalStateException with the last state once time
        // runs out.
        val deadline = System.currentTimeMillis() + 10_000
        while (state.isLoading) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting; last state $state" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertNull(state.error)
        assertEquals(
            listOf("10% off at the Bridge Cafe", "Two for one at Riverside Aquarium", "Free first hour of bike hire"),
            state.rewards.map { it.title }
        )
        // The first reward's business_2 holds the partner's name.
        assertEquals("Bridge Cafe", state.rewards.first().business_2)

        // Inflates with the operator theme wrapped around the app context.
        val binding = ActivityWhatsOnRewardsBinding.inflate(LayoutInflater.from(ContextThemeWrapper(context, R.style.Theme_Operator)))
        val adapter = WhatsOnAdapter(PicassoDelegate(context))
        // The UI presenter ties the adapter to the binding first; the state presenter then renders
        // the loaded state into both.
        RewardsUiPresenter()(binding, adapter)
        RewardsStatePresenter()(viewModel, binding, adapter, state, binding.root)

        // One adapter item for each of the three rewards.
        assertEquals(3, adapter.itemCount)
        assertEquals(View.VISIBLE, binding.rewards.visibility)
        assertEquals(View.GONE, binding.emptyView.visibility)
        assertEquals(View.GONE, binding.progressBar.visibility)
    }
}
