/*
 * Checks EventsViewModel and the what's-on UI pieces against a LocalApiServer that is started per
 * test instance and stopped after each test. api() builds the attractions service from ApiModule
 * and EventsModule, pointed at the server's base URL. Each test creates a view model from that
 * service, and await runs the main looper until the state stops loading. The resulting state is
 * then fed to the presenters and to WhatsOnAdapter, whose filters take the view model's search
 * term and selected categories.
 */
package com.fensanix.features.attractions.ui.viewmodel

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.fensanix.api.di.ApiModule
import com.fensanix.api.provider.ContextLocaleProvider
import com.fensanix.api.features.content.AttractionsApiService
import com.fensanix.api.features.content.StringValue
import com.fensanix.core.ui.delegate.PicassoDelegate
import com.fensanix.events.R
import com.fensanix.events.databinding.FragmentWhatsOnEventsBinding
import com.fensanix.events.di.EventsModule
import com.fensanix.features.attractions.ui.adapter.viewholder.EventViewHolder
import com.fensanix.features.attractions.ui.view.presenter.EventsListUiPresenter
import com.fensanix.features.attractions.ui.view.presenter.EventsListViewPresenter
import com.fensanix.features.common.adapter.WhatsOnAdapter
import com.fensanix.locales.AppLocale
import com.fensanix.stubs.server.LocalApiServer
import kotlinx.coroutines.flow.StateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * What's on (I1) against the local API server: the view model loads the coming events and the
 * attractions, and the events tab's presenters list them by date and filter them by the search.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventsViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, which stop()
     * shuts down.
     */
    private val server = LocalApiServer().start()

    /** The app sets its texts' source at start; the error wall reads its message from it. */
    @Before
    fun setUp() {
        AppLocale.localeProvider = ContextLocaleProvider(context)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun comingEventsAreListedByDateAndFilteredBySearch() {
        val viewModel = EventsViewModel.Factory(api()).create(SavedStateHandle())
        // await returns the first state that is no longer loading, whether it holds data or an
        // error.
        val state = await(viewModel.state) { !it.isLoading }

        assertNull(state.error)
        // Winter Lights ended before today, so the server leaves it out.
        assertEquals(setOf("Spring Fair", "Night at the Museum", "Riverside River Run"), state.events!!.map { it.title }.toSet())
        assertEquals(4, state.attractions!!.size)
        // Only the categories some attraction is filed under.
        assertEquals(listOf("Museums", "Parks and gardens", "Family days out"), state.attractionCategories!!.map { it.value })

        val binding = FragmentWhatsOnEventsBinding.inflate(LayoutInflater.from(ContextThemeWrapper(context, R.style.Theme_Operator)))
        val adapter = WhatsOnAdapter(PicassoDelegate(context))
        // The UI presenter wires the binding and adapter to the view model; the view presenter
        // then renders the given state into them.
        EventsListUiPresenter()(binding, adapter, viewModel)
        EventsListViewPresenter()(binding, state, adapter)

        // The adapter keeps the order in which the presenter lists the events.
        assertEquals(listOf("Spring Fair", "Night at the Museum", "Riverside River Run"), adapter.items.map { it.title })
        assertEquals(View.VISIBLE, binding.events.visibility)
        assertEquals(View.GONE, binding.emptyView.visibility)

        viewModel.search("museum")
        // Here the test hands the search term to the adapter itself; only the one event matching
        // museum remains.
        adapter.setFilter(viewModel.filterTerm.value)
        assertEquals(1, adapter.itemCount)
    }

    @Test
    fun anEventPricedAsARangeShowsItsPrice() {
        val viewModel = EventsViewModel.Factory(api()).create(SavedStateHandle())
        // Any loaded event will do, since its prices are replaced with the range below.
        val event = await(viewModel.state) { !it.isLoading }.events!!.first()
        val row = EventViewHolder(PicassoDelegate(context), FrameLayout(ContextThemeWrapper(context, R.style.Theme_Operator)))

        // The range string 5-10 is shown unchanged after the From £ prefix.
        row.bind(event.copy(prices = listOf(StringValue("5-10"))), "", null)

        assertEquals("From £5-10", row.binding.eventPriceFrom.text.toString())
    }

    @Test
    fun attractionsAreFilteredByTheSelectedCategories() {
        val viewModel = EventsViewModel.Factory(api()).create(SavedStateHandle())
        val state = await(viewModel.state) { !it.isLoading }
        // first throws if no category has this value.
        val parks = state.attractionCategories!!.first { it.value == "Parks and gardens" }
        val adapter = WhatsOnAdapter(PicassoDelegate(context)).apply { setItems(state.attractions!!) }

        viewModel.toggleCategory(parks)
        // As with the search, the selection is handed to the adapter by hand.
        adapter.setCategories(viewModel.selectedCategories.value)
        // Meadow Park and Old Mill Gardens.
        assertEquals(2, adapter.itemCount)

        // Toggling it again, or choosing "all", shows every attraction.
        viewModel.toggleCategory(parks)
        // A second toggle removes the category, leaving the selection empty.
        assertEquals(emptyList<Any>(), viewModel.selectedCategories.value)
        viewModel.toggleCategory(parks)
        // clearCategories empties the selection even after a toggle has added one.
        viewModel.clearCategories()
        adapter.setCategories(viewModel.selectedCategories.value)
        assertEquals(4, adapter.itemCount)
    }

    @Test
    fun anUnreachableServerShowsTheErrorInPlaceOfTheList() {
        // The service is built while the server is up; once it stops, the service's address no
        // longer answers.
        val api = api()
        server.stop()
        val viewModel = EventsViewModel.Factory(api).create(SavedStateHandle())
        val state = await(viewModel.state) { !it.isLoading }

        // The failed load leaves events null, not an empty list.
        assertNull(state.events)
        val binding = FragmentWhatsOnEventsBinding.inflate(LayoutInflater.from(ContextThemeWrapper(context, R.style.Theme_Operator)))
        val adapter = WhatsOnAdapter(PicassoDelegate(context))
        EventsListViewPresenter()(binding, state, adapter)

        // The error view takes the list's place.
        assertEquals(View.VISIBLE, binding.errorView.visibility)
        assertEquals(View.GONE, binding.events.visibility)
    }

    /** The app's content service, made as the events graph makes it, pointed at the local server. */
    private fun api(): AttractionsApiService {
        val module = ApiModule(server.baseUrl)
        // The providers are chained the way the module's graph chains them: URL, then interceptors
        // into the OkHttp builder, then the HAL client and the Retrofit builder.
        val retrofit = module.providesHalApiRetrofit(
            module.providesApiUrl(),
            module.providesHalApiOkHttpClient(module.providesOkHttpClientBuilder(context, module.providesInterceptors(context))),
            module.providesHalApiRetrofitBuilder()
        )
        return EventsModule().providesAttractionsApiService(retrofit)
    }

    /** Runs the main looper until [until] holds, as the screen would see the state. */
    private fun <T> await(flow: StateFlow<T>, until: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (!until(flow.value)) {
            // The 10-second deadline is checked before each looper pass; on timeout the message
            // carries the last state.
            check(System.currentTimeMillis() < deadline) { "timed out waiting; last state ${flow.value}" }
            shadowOf(Looper.getMainLooper()).idle()
            // The pause gives work on other threads time to post to the main looper before the
            // next pass.
            Thread.sleep(10)
        }
        return flow.value
    }
}
