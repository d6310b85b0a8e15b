/*
 * Runs TicketRefreshWorker's doWork, the worker being created through DaggerWorkerFactory on a
 * repository wired to the local server. Before each test, a framework component is built and
 * stored in the static BaseFrameworkApplication.frameworkComponent, and a recording UI module is
 * appended to its module list so a test can see whether the worker tore the modules down. The
 * static field is cleared after each test. The tests cover a successful refresh, a 401 that fails
 * and tears the modules down, and a signed-out run.
 */
package com.fensanix.features.tickets.api.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.fensanix.api.features.ticketing.tickets.TicketsApiService
import com.fensanix.core.data.CoreDataTestApp
import com.fensanix.features.tickets.TicketsServerTest
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.framework.di.ChildWorkerFactory
import com.fensanix.framework.di.DaggerFrameworkComponent
import com.fensanix.framework.di.DaggerWorkerFactory
import com.fensanix.framework.di.FrameworkModule
import com.fensanix.framework.di.UiModule
import com.fensanix.puffin.api.repository.PuffinWorkerRepository
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The hourly ticket refresh (E15), run as WorkManager runs it: through the app's DaggerWorkerFactory
 * and the worker's own factory, against the local API server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreDataTestApp::class)
class TicketRefreshWorkerTest : TicketsServerTest() {

    /** A feature module that notes when the worker tears it down. */
    class RecordingUiModule(context: Context, private val log: MutableList<String>) : UiModule(context) {
        /**
         * Only records the call in log, so the tests can count teardowns.
         */
        override fun tearDown() {
            log += "torn down"
        }
    }

    /**
     * A copy-on-write list, so appends made on any thread are seen by the test's assertions.
     */
    private val tornDown: MutableList<String> = CopyOnWriteArrayList()

    @Before
    fun startFramework() {
        // The worker reads the framework component from this static field, so it is set before any
        // worker is built.
        BaseFrameworkApplication.frameworkComponent = DaggerFrameworkComponent.builder()
            .context(app)
            .framework(FrameworkModule())
            .build()
        // The unchecked cast lets the recording module be appended to the list the component
        // returns.
        @Suppress("UNCHECKED_CAST")
        (BaseFrameworkApplication.frameworkComponent!!.uiModules() as MutableList<UiModule>)
            .add(RecordingUiModule(app, tornDown))
    }

    @After
    fun stopFramework() {
        // Cleared so this component does not carry over into the next test.
        BaseFrameworkApplication.frameworkComponent = null
    }

    private fun refreshWorker(): TicketRefreshWorker {
        val repository = PuffinWorkerRepository(
            app,
            component.userRepository(),
            halRetrofit().create(TicketsApiService::class.java),
            component.ticketsDataSource(),
            heartbeatRepository
        )
        // The generated factory gets a provider that always hands back the same repository.
        val factory = TicketRefreshWorker_Factory_Factory.newInstance(Provider { repository })
        // DaggerWorkerFactory looks up the worker's class in this map to find the child factory
        // that builds it.
        val workerFactory = DaggerWorkerFactory(
            mapOf<Class<out ListenableWorker>, Provider<ChildWorkerFactory>>(
                TicketRefreshWorker::class.java to Provider<ChildWorkerFactory> { factory }
            )
        )
        // The builder asks workerFactory for the worker, so it is created by the same route
        // WorkManager would take.
        return TestListenableWorkerBuilder<TicketRefreshWorker>(app)
            .setWorkerFactory(workerFactory)
            .build()
    }

    @Test
    fun aRefreshStoresTheServersTickets() {
        val user = signIn()
        val ticket = server.data.ticketing.issueTicket(user.userId, "adult-week", server.data.now())

        // doWork suspends, so runBlocking waits for the whole refresh.
        val result = runBlocking { refreshWorker().doWork() }

        assertEquals(ListenableWorker.Result.success(), result)
        // After the refresh, the data source holds exactly the one ticket issued on the server.
        assertEquals(listOf(ticket.id), component.ticketsDataSource().getTickets().map { it.id })
        // A successful refresh tears nothing down.
        assertTrue(tornDown.isEmpty())
    }

    @Test
    fun anUnauthorisedRefreshFailsAndTearsTheModulesDown() {
        signIn()
        // The server forgets the account, so the stored access token is refused with a 401.
        server.data.users.delete(server.data.users.find("ann@example.com")!!)

        val result = runBlocking { refreshWorker().doWork() }

        assertTrue(result is ListenableWorker.Result.Failure)
        // The failure's output data carries the HTTP code; 0 is what getInt returns when the key
        // is missing.
        assertEquals(401, result.outputData.getInt("code", 0))
        // The recording module was torn down exactly once.
        assertEquals(listOf("torn down"), tornDown)
    }

    @Test
    fun aSignedOutRefreshFailsWithoutAsking() {
        val result = runBlocking { refreshWorker().doWork() }

        assertTrue(result is ListenableWorker.Result.Failure)
        // With no one signed in, no ticketing request reaches the server.
        assertTrue(requests.none { it.contains("/ticketing/") })
    }
}
