/*
 * Drives ServicesViewModel end to end against the local server. Each test builds a fresh view
 * model on real repositories, puts entries into its SavedStateHandle to choose what it opens, and
 * then polls viewState until the wanted state appears. The helper builds a JSON:API Retrofit for
 * the services repository and a HAL Retrofit for the lines repository, both aimed at
 * server.baseUrl, and gives both repositories one shared app scope. awaitState idles the main
 * looper between checks, so work the view model posts to the main thread keeps running while the
 * test thread waits.
 */
package com.fensanix.features.services.ui.viewmodel

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.fensanix.api.features.network.lines.LinesApiService
import com.fensanix.api.features.network.services.ServicesApiService
import com.fensanix.core.data.CoreDataServerTest
import com.fensanix.core.data.CoreDataTestApp
import com.fensanix.core.data.di.CoreDataModule
import com.fensanix.core.data.repository.LinesRepository
import com.fensanix.features.services.api.repository.ServicesRepository
import com.fensanix.framework.di.FrameworkModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The services list (JSON:API categories) and a network change through ServicesViewModel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreDataTestApp::class)
class ServicesViewModelTest : CoreDataServerTest() {

    /**
     * Entries in saved become the SavedStateHandle the factory creates the view model with, so a
     * test's keys choose what loads; the default empty map loads the root category.
     */
    private fun viewModel(saved: Map<String, Any?> = emptyMap()): ServicesViewModel {
        val module = CoreDataTestApp.TestApiModule(server.baseUrl)
        // The OkHttp builder gets the test module's interceptors, and the JSON:API client below is
        // built from that builder.
        val client = module.providesOkHttpClientBuilder(app, module.providesInterceptors(app))
        val jsonApi = module.providesJsonApiRetrofit(
            module.providesApiUrl(),
            module.providesJsonApiOkHttpClient(client),
            module.providesJsonApiRetrofitBuilder()
        )
        val hal = halRetrofit()
        val scope = FrameworkModule().providesSharedAppScope()
        // The search service is built by the core data module from the same HAL Retrofit, so line
        // lookups and search both reach the local server.
        val lines = LinesRepository(hal.create(LinesApiService::class.java), CoreDataModule().providesSearchApiService(hal), scope)
        // The favourites repository is taken from the test component rather than built here, so
        // favourites are whatever that component holds.
        return ServicesViewModel.Factory(
            ServicesRepository(jsonApi.create(ServicesApiService::class.java), scope),
            lines,
            component.favouritesRepository()
        ).create(SavedStateHandle(saved))
    }

    /** Runs the main looper until the view model's state passes [done]. */
    private fun ServicesViewModel.awaitState(done: (ServicesViewState) -> Boolean): ServicesViewState {
        // Fifteen-second limit on the whole wait; each pass idles the looper, checks the state and
        // sleeps 20 ms.
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // takeIf yields the state only when done accepts it, and the return then leaves
            // awaitState at once.
            viewState.takeIf(done)?.let { return it }
            Thread.sleep(20)
        }
        // The last state seen goes into the failure message, showing how far loading got.
        fail("no such state; last: $viewState")
        throw AssertionError()
    }

    @Test
    fun rootCategoryListsItsCategoriesAndEveryService() {
        val viewModel = viewModel()

        // A state that has services but is still loading is skipped, so the checks below see the
        // finished list.
        val state = viewModel.awaitState { it.services != null && !it.isLoading }
        val services = state.services!!

        assertTrue(state.isRoot)
        assertEquals(null, state.error)
        // The root's count of 3 equals its children's counts, 2 plus 1, and matches the three
        // services listed below.
        assertEquals(3, services.root.count)
        assertEquals(listOf("Town services", "Express services"), services.root.children.map { it.name })
        assertEquals(listOf(2, 1), services.root.children.map { it.count })
        // allItems gathers the services of every category, here all three, in this order.
        assertEquals(listOf("1", "2", "X3"), services.allItems.map { it.name })
        // Line X3 has a coming timetable change, line 1 a past one.
        val x3 = services.allItems.first { it.name == "X3" }
        assertEquals(listOf("New timetable for line X3"), x3.changes.map { it.title })
        assertEquals("/network/operators/mock-operator/lines/service-3/timetables", x3.links!!["timetable"]!!.uri())

        // The search text reaches the state asynchronously, so it is awaited rather than read
        // straight after the call.
        viewModel.onSearchTextChange("X3")
        assertEquals("X3", viewModel.awaitState { it.services?.filterText != null }.services!!.filterText)
    }

    @Test
    fun subCategoryHasOnlyItsServices() {
        val viewModel = viewModel(mapOf("category_href" to "/network/categories/town"))

        val state = viewModel.awaitState { it.services != null && !it.isLoading }

        assertEquals(false, state.isRoot)
        assertEquals("Town services", state.services!!.root.name)
        // Only the two town services appear; X3 is not among this category's items.
        assertEquals(listOf("1", "2"), state.services!!.root.items.map { it.name })
    }

    @Test
    fun networkChangeWithTheLinesItAffects() {
        val viewModel = viewModel(mapOf("change_href" to "/network/changes/change-1"))

        val change = viewModel.awaitState { it.viewNetworkChange != null }.viewNetworkChange!!.change

        assertEquals("New timetable for line X3", change.title)
        assertEquals("upcoming", change.status)
        assertEquals(false, change.discontinued)
        // The change lists the lines it affects, here only X3, the same change the root test finds
        // on the X3 item.
        assertEquals(listOf("X3"), change.services.map { it.name })
    }

    @Test
    fun unknownNetworkChangeIsAnError() {
        val viewModel = viewModel(mapOf("change_href" to "/network/changes/no-such-change"))

        val state = viewModel.awaitState { it.error != null }
        // An unknown change href ends as a 404 carried in state.error rather than as a thrown
        // exception.
        assertEquals(404, state.error!!.error.code)
    }
}
