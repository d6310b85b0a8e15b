/*
 * Renders home-screen widgets that show a saved journey's origin and destination, and opens the
 * journey planner when the widget is tapped. Settings for each widget (journey link, theme,
 * opacity) live in SavedJourneyWidgetPreferences, keyed by widget id. onUpdate and
 * onAppWidgetOptionsChanged both go through setupWidget, which reads the link, builds the views
 * with createJourneyRemoteViews and pushes them to AppWidgetManager. onDeleted removes the stored
 * settings of each removed widget. The builder sits in the companion and is marked JvmStatic, so
 * other code can call it without a provider instance; it reads the theme and opacity from the
 * preferences by itself.
 */
package com.fensanix.moose.ui.widget.savedjourney

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews

import com.fensanix.api.features.network.journeyplanner.SavedJourney
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.core.feature.IJourneyPlannerUiModule
import com.fensanix.framework.framework
import com.fensanix.framework.util.alpha
import com.fensanix.framework.util.bolden
import com.fensanix.moose.R

open class SavedJourneyWidgetProvider : AppWidgetProvider() {

    /**
     * A null id array does nothing; otherwise each deleted widget's stored settings are removed so
     * they don't linger for a reused id.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
        val prefs = SavedJourneyWidgetPreferences(context)
        appWidgetIds?.forEach { prefs.delete(it) }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray?) {
        // Invalid ids are dropped first, so no preferences lookup or view update is made for them.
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
        // A resize or options change rebuilds the whole view tree from the stored settings before
        // passing the call on to the base class.
        setupWidget(context, manager, appWidgetId)
        super.onAppWidgetOptionsChanged(context, manager, appWidgetId, newOptions)
    }

    private fun setupWidget(context: Context, appWidgetManager: AppWidgetManager, widgetId: Int) {
        val prefs = SavedJourneyWidgetPreferences(context)
        val journeyLink = prefs.getJourneyLink(widgetId)

        val views = createJourneyRemoteViews(context, widgetId, journeyLink)
        appWidgetManager.updateAppWidget(widgetId, views)
    }

    companion object {
        @JvmStatic
        fun createJourneyRemoteViews(
            context: Context,
            widgetId: Int,
            href: String
        ): RemoteViews {
            val prefs = SavedJourneyWidgetPreferences(context)
            val theme = prefs.getTheme(widgetId)
            // Opacity is stored as a percentage and turned into a fraction here: 100 gives 1.0 and
            // 40 gives 0.4. It is scaled to 0..255 at the end.
            val alpha = prefs.getOpacity(widgetId).toFloat() / 100

            val journey = SavedJourney(href)

            val views = RemoteViews(context.packageName, R.layout.widget_saved_journey)

            // A tap action is attached only for a real widget id and only when the decommissioned
            // flag is not true; a missing flag counts as not decommissioned. Otherwise the widget
            // shows its text with no click target.
            if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID &&
                configComponent().features()[ConfigFeatureKey.decommissioned] != true) {
                // The first journey planner UI module is used; if there is none, or it returns no
                // intent, no click handler is set.
                framework().uiModules().filterIsInstance<IJourneyPlannerUiModule>()
                    .firstOrNull()
                    ?.let {
                        it.createJourneyPlannerIntent(context, journey, true)
                            ?.apply {
                                // Setting the action to the current time makes every built intent
                                // differ from earlier ones, so together with FLAG_CANCEL_CURRENT
                                // and the per-widget request code each rebuild gets a fresh
                                // PendingIntent.
                                action = System.currentTimeMillis().toString()
                                // This assignment replaces any flags the module put on the intent,
                                // so the planner always starts in a new, cleared task.
                                flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            }
                            ?.let { intent ->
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
                    }
            }

            views.setTextViewText(
                R.id.from_name,
                journey.fromName.bolden()
            )
            views.setTextViewText(
                R.id.to_name,
                journey.toName.bolden()
            )

            // These text views are recoloured to match the chosen theme.
            val textFields = arrayListOf(
                R.id.from_name,
                R.id.to_name,
                R.id.to_title
            )

            // 0 is the dark theme, 1 the light theme
            when (theme) {
                // A theme value other than 0 or 1 matches neither branch and leaves the layout's
                // own backgrounds and text colours.
                0 -> {
                    views.setImageViewResource(R.id.title_background, R.drawable.widget_bg)
                    views.setImageViewResource(R.id.content_background, R.drawable.widget_bg)
                    textFields.forEach {
                        views.setTextColor(
                            it,
                            context.resources.getColor(R.color.passenger_dark_text_base1_primary).alpha(255)
                        )
                    }
                }
                1 -> {
                    views.setImageViewResource(R.id.title_background, R.drawable.light_widget_bg)
                    views.setImageViewResource(R.id.content_background, R.drawable.light_widget_bg)
                    textFields.forEach {
                        views.setTextColor(
                            it,
                            context.resources.getColor(R.color.passenger_text_base1_primary).alpha(255)
                        )
                    }
                }
            }

            // Only the content background gets the opacity; the title background stays opaque. For
            // example, opacity 40 gives 0.4 × 255 = 102.
            views.setInt(R.id.content_background, "setImageAlpha", (alpha * 255).toInt())
            return views
        }
    }
}
