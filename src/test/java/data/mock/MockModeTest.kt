/*
 * Turns mock mode on through a system property, rebuilds CoreDataTestApp's core data graph, and
 * checks that its repositories return the data.mock fixtures. The property, request modifier,
 * dispatcher, app context and client id are all in place before initCoreDataComponent builds the
 * graph, so the repositories are created with mock mode on. leaveMockMode clears the property and
 * restores the main dispatcher after each test.
 */
package data.mock

import androidx.test.core.app.ApplicationProvider
import com.fensanix.api.MockMode
import com.fensanix.core.data.CoreDataTestApp
import com.fensanix.core.data.UserConstants
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.framework.di.DispatcherDelegate
import data.mock.impl.MockApiImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** With mock mode on, the core data graph's repositories answer from the data.mock fixtures. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreDataTestApp::class)
class MockModeTest {

    private val app: CoreDataTestApp = ApplicationProvider.getApplicationContext()

    @Before
    fun startInMockMode() {
        System.setProperty(MockMode.MOCK_PROPERTY, "true")
        MockApiImpl.requestModifier = MockApiImpl.ApiRequestModifier.Off
        // Work sent to the app's main dispatcher runs on IO during these tests; leaveMockMode puts
        // Main back.
        DispatcherDelegate.main = Dispatchers.IO
        BaseFrameworkApplication.appContext = app
        UserConstants.clientId = "test-client"
        // Nothing listens here: a call that reached Retrofit would fail.
        app.apiUrl = "http://127.0.0.1:9"
        app.initCoreDataComponent()
    }

    @After
    fun leaveMockMode() {
        System.clearProperty(MockMode.MOCK_PROPERTY)
        DispatcherDelegate.main = Dispatchers.Main
    }

    @Test
    fun disruptionsComeFromTheMockFixtures() = runBlocking {
        val repository = app.coreDataComponent!!.disruptionsRepository()

        val all = repository.getAllDisruptions().getOrThrow()
        // Ids are compared in order, so the repository keeps the fixture's alert order; the
        // non-empty check stops the equality from passing on two empty lists.
        assertEquals(DisruptionsMock.API_DISRUPTIONS.alerts.map { it.id }, all.map { it.id })
        assertTrue(all.isNotEmpty())
        val urgent = repository.getUrgentDisruptions().getOrThrow()
        assertEquals(DisruptionsMock.API_URGENT_DISRUPTION.alerts.map { it.header }, urgent.map { it.header })
    }

    @Test
    fun signedInUserGetsTheMockTickets() = runBlocking {
        val component = app.coreDataComponent!!
        // Tickets are cleared before and after the test so that stored tickets neither satisfy the
        // check nor remain for later tests.
        component.ticketsDataSource().clearTickets()
        assertTrue(component.userRepository().login("mock@user.example", "password") is com.fensanix.api.ApiResponse.Success)

        // With mock mode on, this refresh should fill the data source with the fixture's tickets;
        // ids are compared as sets, so order and duplicates do not matter.
        component.userTicketsRepository().refreshFromApi()

        assertEquals(
            TicketsMock.API_USER_TICKETS.userTickets.map { it.id }.toSet(),
            component.ticketsDataSource().getTickets().map { it.id }.toSet()
        )
        component.ticketsDataSource().clearTickets()
    }
}
