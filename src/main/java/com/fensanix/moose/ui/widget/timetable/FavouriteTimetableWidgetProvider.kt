/*
 * Renders favourite-timetable home-screen widgets that show a line title and open that line's
 * timetable on tap. onUpdate and onAppWidgetOptionsChanged both go through setupWidget. It first
 * migrates older settings, then reads the timetable link, line id and title from
 * FavouriteTimetableWidgetPreferences and passes them to createTimetableRemoteViews. That builder
 * reads the theme and opacity from the preferences itself. onDeleted clears the stored settings of
 * removed widgets.
 */
package com.fensanix.moose.ui.widget.timetable

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.widget.RemoteViews

import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.core.feature.ITimetablesUiModule
import com.fensanix.framework.framework
import com.fensanix.framework.util.alpha
import com.fensanix.moose.R

open class FavouriteTimetableWidgetProvider : AppWidgetProvider() {

    /**
     * A null array does nothing; otherwise each removed widget's settings are deleted.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
        val prefs = FavouriteTimetableWidgetPreferences(context)
        appWidgetIds?.forEach { prefs.delete(it) }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray?
    ) {
        // Invalid ids are skipped, so only real widgets are read and updated.
        appWidgetIds?.filter { it != AppWidgetManager.INVALID_APPWIDGET_ID }?.forEach {
            setupWidget(context, appWidgetManager, it)
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        manager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        // A resize or options change rebuilds the views before the base class handles the call.
        setupWidget(context, manager, appWidgetId)
        super.onAppWidgetOptionsChanged(context, manager, appWidgetId, newOptions)
    }

    private fun setupWidget(context: Context, appWidgetManager: AppWidgetManager, widgetId: Int) {
        val prefs = FavouriteTimetableWidgetPreferences(context)
        // Migration must run before the reads below, because older entries hold only the legacy
        // line link and would otherwise give an empty timetable link and line id.
        migrate(prefs, widgetId)

        val timetableHref = prefs.getTimetableLink(widgetId)
        val lineId = prefs.getLineId(widgetId)
        val lineTitle = prefs.getLineTitle(widgetId)

        val views = createTimetableRemoteViews(context, widgetId, timetableHref, lineId, lineTitle)

        appWidgetManager.updateAppWidget(widgetId, views)
    }

    private fun migrate(prefs: FavouriteTimetableWidgetPreferences, widgetId: Int) {
        // Migration runs only while the timetable link is empty. Afterwards the link ends in
        // "/timetables" and is never empty, so each widget is migrated once.
        if (prefs.getTimetableLink(widgetId).isEmpty()) {
            val legacyLineHref = Uri.parse(prefs.getLineHref(widgetId))
            val theme = prefs.getTheme(widgetId)
            val opacity = prefs.getOpacity(widgetId)
            val lineTitle = prefs.getLineTitle(widgetId)
            // Example: a legacy link "/lines/42" becomes the timetable link "/lines/42/timetables"
            // and the line id "42".
            val timetableHref = legacyLineHref.toString() + "/timetables"
            // A link with no path segments gives an empty line id.
            val lineId = legacyLineHref.pathSegments.lastOrNull() ?: ""

            // The theme, opacity and title are passed back unchanged, because setConfiguration
            // rewrites every setting.
            prefs.setConfiguration(widgetId, theme, opacity, lineTitle, timetableHref, lineId)
        }
    }

    companion object {

        @JvmStatic
        fun createTimetableRemoteViews(
            context: Context,
            widgetId: Int,
            timetableHref: String,
            lineId: String,
            lineTitle: String
        ): RemoteViews {
            val prefs = FavouriteTimetableWidgetPreferences(context)
            val theme = prefs.getTheme(widgetId)
            // The stored percentage becomes a fraction, for example 75 gives 0.75.
            val alpha = prefs.getOpacity(widgetId).toFloat() / 100

            val views =
                RemoteViews(context.packageName, R.layout.widget_favorite_timetable_normal)

            // The tap action is set only for a real widget id and only when the decommissioned
            // flag is not true.
            if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID &&
                configComponent().features()[ConfigFeatureKey.decommissioned] != true) {
                // The first timetables UI module builds the intent. addFlags keeps that module's
                // own flags and adds CLEAR_TOP.
                val intent = framework().uiModules().filterIsInstance<ITimetablesUiModule>()
                    .firstOrNull()
                    ?.createTimetableIntent(context, timetableHref, lineId, true)
                    ?.apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        // The timestamp action makes each rebuilt intent distinct, so with
                        // FLAG_CANCEL_CURRENT and the widget id as request code each widget gets a
                        // fresh PendingIntent.
                        action = System.currentTimeMillis().toString()
                    }
                views.setOnClickPendingIntent(
                    R.id.widget_background,
                    PendingIntent.getActivity(
                        context,
                        widgetId,
                        intent,
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }

            val title = SpannableString(lineTitle)
            // The whole title is bold; an empty title gives a span from 0 to 0.
            title.setSpan(StyleSpan(Typeface.BOLD), 0, lineTitle.length, 0)

            views.setTextViewText(R.id.line_title, title)

            // These text views take the theme's text colour.
            val textFields = arrayListOf(
                R.id.title,
                R.id.line_title
            )

            // A theme other than the two constants leaves the layout's own backgrounds and
            // colours.
            when (theme) {
                FavouriteTimetableWidgetPreferences.THEME_DARK -> {
                    views.setImageViewResource(R.id.title_background, R.drawable.widget_bg)
                    views.setImageViewResource(R.id.content_background, R.drawable.widget_bg)
                    // The icon is tinted with the same colour as the text, so it matches the
                    // theme.
                    views.setInt(
                        R.id.icon,
                        "setColorFilter",
                        context.resources.getColor(R.color.passenger_dark_text_base1_primary)
                            .alpha(255)
                    )
                    textFields.forEach {
                        views.setTextColor(
                            it,
                            context.resources.getColor(R.color.passenger_dark_text_base1_primary)
                                .alpha(255)
                        )
                    }
                }
                FavouriteTimetableWidgetPreferences.THEME_LIGHT -> {
                    views.setImageViewResource(R.id.title_background, R.drawable.light_widget_bg)
                    views.setImageViewResource(R.id.content_background, R.drawable.light_widget_bg)
                    views.setInt(
                        R.id.icon,
                        "setColorFilter",
                        context.resources.getColor(R.color.passenger_text_base1_primary).alpha(255)
                    )
                    textFields.forEach {
                        views.setTextColor(
                            it,
                            context.resources.getColor(R.color.passenger_text_base1_primary)
                                .alpha(255)
                        )
                    }
                }
            }

            // Unlike the saved-journey widget, both backgrounds take the opacity. For example, 75
            // gives 0.75 × 255 = 191.
            views.setInt(R.id.title_background, "setImageAlpha", (alpha * 255).toInt())
            views.setInt(R.id.content_background, "setImageAlpha", (alpha * 255).toInt())
            return views
        }
    }
}
