/*
 * Tests the favourite-stop home-screen widget through its provider under Robolectric and
 * MooseWidgetTestApp. drawWidget makes a widget id with the shadow widget manager and stores that
 * id's configuration in the widget preferences. It then calls the provider's onUpdate and returns
 * the view the manager holds for the id. The tests check the stop's text and bold span, the
 * colours and drawables for each style, and an alpha derived from the opacity percentage. They
 * also check the icon chosen by transport mode and the departure-board intent a tap starts. The
 * last test checks that onDeleted clears a widget's stored configuration back to the defaults.
 */
package com.fensanix.moose.ui.widget.favouritestop

import android.appwidget.AppWidgetManager
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.fensanix.api.features.network.TransportMode
import com.fensanix.features.departureboard.di.DeparturesUiModule
import com.fensanix.features.departureboard.ui.activity.DepartureBoardActivity
import com.fensanix.moose.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J1: a favourite-stop widget draws the stop it was configured with, in the chosen style and
 * opacity, and a tap opens that stop's departure board.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MooseWidgetTestApp::class)
class FavouriteStopWidgetProviderTest {

    private val app: MooseWidgetTestApp = ApplicationProvider.getApplicationContext()
    private val manager = AppWidgetManager.getInstance(app)

    /** Places a widget, stores its configuration and lets the provider draw it. */
    private fun drawWidget(theme: Int, opacity: Int, title: String, href: String, type: TransportMode): android.view.View {
        // The returned id keys both the stored configuration and the view read back at the end.
        val widgetId = shadowOf(manager).createWidget(FavouriteStopWidgetProvider::class.java, R.layout.widget_favorite_stop_normal)
        // The configuration is stored before onUpdate runs, so the provider finds the title,
        // style, opacity and href for this id when it draws.
        FavouriteStopWidgetPreferences(app).setConfiguration(widgetId, theme, opacity, title, href, type)
        FavouriteStopWidgetProvider().onUpdate(app, manager, intArrayOf(widgetId))
        // The view the shadow manager holds for the id, after the provider's update has been
        // applied to it.
        return shadowOf(manager).getViewFor(widgetId)
    }

    @Test
    fun configuredStopIsDrawnAndOpensItsDepartureBoard() {
        val view = drawWidget(FavouriteStopWidgetPreferences.THEME_LIGHT, 60, "High Street", "/network/stops/450012345", TransportMode.Tram)

        val name = view.findViewById<TextView>(R.id.stop_name)
        assertEquals("High Street", name.text.toString())
        // getSpans over the whole title must return exactly one StyleSpan, and it must be bold; a
        // second span or a different style fails the list comparison.
        val bold = (name.text as Spanned).getSpans(0, name.text.length, StyleSpan::class.java)
        assertEquals(listOf(Typeface.BOLD), bold.map { it.style })

        // Light style: dark text on the light background, both backgrounds at 60% opacity.
        val dark = app.resources.getColor(R.color.passenger_text_base1_primary)
        assertEquals(dark, name.currentTextColor)
        assertEquals(dark, view.findViewById<TextView>(R.id.title).currentTextColor)
        val content = view.findViewById<ImageView>(R.id.content_background)
        assertEquals(R.drawable.light_widget_bg, shadowOf(content.drawable).createdFromResId)
        // Opacity 60 is a percentage: 0.6 × 255 gives an image alpha of 153, computed the same way
        // on both backgrounds.
        assertEquals((0.6f * 255).toInt(), content.imageAlpha)
        assertEquals((0.6f * 255).toInt(), view.findViewById<ImageView>(R.id.title_background).imageAlpha)
        // Tram mode selects the tram-stop icon, and createdFromResId names the resource the
        // drawable came from.
        assertEquals(R.drawable.ic_search_tram_stop, shadowOf(view.findViewById<ImageView>(R.id.icon).drawable).createdFromResId)

        // Clicking the background fires the widget's click intent, which the shadow application
        // records as a started activity.
        view.findViewById<android.view.View>(R.id.widget_background).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(DepartureBoardActivity::class.java.name, started.component?.className)
        // The stop's href reaches the departure board unchanged, together with a widget flag set
        // to true.
        assertEquals("/network/stops/450012345", started.getStringExtra(DeparturesUiModule.EXTRA_STOP_HREF))
        assertTrue(started.getBooleanExtra(DeparturesUiModule.EXTRA_WIDGET, false))
    }

    @Test
    fun anyModeButTramShowsTheBusStopIconInTheDarkStyle() {
        // Dark style at opacity 100, so the expected alpha is the full 255 and the text takes the
        // dark-style colour.
        val view = drawWidget(FavouriteStopWidgetPreferences.THEME_DARK, 100, "Bus Station", "/network/stops/450000001", TransportMode.Bus)

        assertEquals(R.drawable.ic_search_bus_stop, shadowOf(view.findViewById<ImageView>(R.id.icon).drawable).createdFromResId)
        val content = view.findViewById<ImageView>(R.id.content_background)
        assertEquals(R.drawable.widget_bg, shadowOf(content.drawable).createdFromResId)
        assertEquals(255, content.imageAlpha)
        assertEquals(app.resources.getColor(R.color.passenger_dark_text_base1_primary), view.findViewById<TextView>(R.id.stop_name).currentTextColor)
    }

    @Test
    fun deletingTheWidgetDropsItsConfiguration() {
        val widgetId = shadowOf(manager).createWidget(FavouriteStopWidgetProvider::class.java, R.layout.widget_favorite_stop_normal)
        val preferences = FavouriteStopWidgetPreferences(app)
        preferences.setConfiguration(widgetId, FavouriteStopWidgetPreferences.THEME_LIGHT, 40, "Market Square", "/network/stops/1", TransportMode.Bus)

        // Only the deleted ids are passed, as the system does when a widget is removed.
        FavouriteStopWidgetProvider().onDeleted(app, intArrayOf(widgetId))

        // After deletion each getter returns its default: an empty title, the dark theme and
        // opacity 100. This shows nothing stored for the id survived.
        assertEquals("", preferences.getStopTitle(widgetId))
        assertEquals(FavouriteStopWidgetPreferences.THEME_DARK, preferences.getTheme(widgetId))
        assertEquals(100, preferences.getOpacity(widgetId))
    }
}
