/*
 * Draws the ticket widget from the tickets the app stores after a refresh from the test server.
 * The base test supplies the application, server, data graph and sign-in. Before each test the
 * locale provider and framework graph are set, and afterwards the framework graph is cleared. Each
 * test issues tickets on the server and refreshes the user's tickets repository. It then builds
 * the widget's RemoteViews for a widget id and applies them to a throwaway parent, so ordinary
 * views can be inspected.
 */
package com.fensanix.puffin.ui.widget.tickets

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.fensanix.api.provider.ContextLocaleProvider
import com.fensanix.core.data.CoreDataServerTest
import com.fensanix.core.data.CoreDataTestApp
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.framework.di.DaggerFrameworkComponent
import com.fensanix.framework.di.FrameworkModule
import com.fensanix.locales.AppLocale
import com.fensanix.puffin.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The ticket widget drawn from the tickets the app stored after loading them from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreDataTestApp::class)
class TicketWidgetProviderTest : CoreDataServerTest() {

    @Before
    fun startFramework() {
        AppLocale.localeProvider = ContextLocaleProvider(app)
        BaseFrameworkApplication.frameworkComponent =
            DaggerFrameworkComponent.builder().context(app).framework(FrameworkModule()).build()
    }

    @After
    fun stopFramework() {
        // Cleared so the next test does not find a framework graph built against this test's
        // application.
        BaseFrameworkApplication.frameworkComponent = null
    }

    private fun drawWidget(widgetId: Int): View {
        val views = TicketWidgetProvider.createTicketWidgetRemoteViews(app, widgetId)
        // apply inflates the RemoteViews into real views under the FrameLayout, which lets
        // findViewById and visibility be read directly.
        return views.apply(app, FrameLayout(app))
    }

    @Test
    fun oneStoredTicketIsShownByName() {
        val user = signIn()
        server.data.ticketing.issueTicket(user.userId, "adult-week", server.data.now())
        // The widget reads the stored tickets, so the refresh must finish before drawing;
        // runBlocking waits for it.
        runBlocking { component.userTicketsRepository().refreshFromApi() }

        // Each test uses its own widget id, so stored per-widget settings cannot carry over
        // between tests.
        val widget = drawWidget(7)

        val name = widget.findViewById<TextView>(R.id.ticket_name)
        assertEquals(View.VISIBLE, name.visibility)
        // The ticket issued as "adult-week" is expected under the display name "Adult week".
        assertEquals("Adult week", name.text.toString())
        assertEquals(View.GONE, widget.findViewById<View>(R.id.multiple_tickets).visibility)
        assertEquals(View.GONE, widget.findViewById<View>(R.id.empty_view).visibility)
        // Not activated yet: no active indicator.
        assertEquals(View.GONE, widget.findViewById<View>(R.id.ticket_indicator).visibility)
    }

    @Test
    fun severalStoredTicketsAreSummed() {
        val user = signIn()
        server.data.ticketing.issueTicket(user.userId, "adult-day", server.data.now())
        server.data.ticketing.issueTicket(user.userId, "child-day", server.data.now())
        runBlocking { component.userTicketsRepository().refreshFromApi() }

        // With two stored tickets the widget shows the multiple-tickets text and hides the single
        // ticket name.
        val widget = drawWidget(8)

        val multiple = widget.findViewById<TextView>(R.id.multiple_tickets)
        assertEquals(View.VISIBLE, multiple.visibility)
        assertEquals(app.getString(R.string.multiple_tickets), multiple.text.toString())
        assertEquals(View.GONE, widget.findViewById<View>(R.id.ticket_name).visibility)
    }

    @Test
    fun theWidgetsOwnOpacityIsApplied() {
        val user = signIn()
        server.data.ticketing.issueTicket(user.userId, "adult-single", server.data.now())
        runBlocking { component.userTicketsRepository().refreshFromApi() }
        // Only widget 9 is configured, at 60 % opacity in the light style; widget 10 is drawn with
        // no stored configuration.
        TicketWidgetPreferences(app).setConfiguration(9, TicketWidgetPreferences.THEME_LIGHT, 60)

        val configured = drawWidget(9)
        val plain = drawWidget(10)

        // 60 % of 255; a widget never configured is fully opaque.
        assertEquals(153, configured.findViewById<ImageView>(R.id.title_background).imageAlpha)
        assertEquals(153, configured.findViewById<ImageView>(R.id.content_background).imageAlpha)
        assertEquals(255, plain.findViewById<ImageView>(R.id.title_background).imageAlpha)
    }
}
