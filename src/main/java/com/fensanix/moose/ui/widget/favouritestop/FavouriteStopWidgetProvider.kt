/*
 * Draws every favourite stop home-screen widget from its saved configuration. onUpdate and
 * onAppWidgetOptionsChanged both go through setupWidget, which reads the stop link, title and type
 * for the id and passes them to createStopRemoteViews. That method reads theme and opacity itself,
 * builds the RemoteViews and may attach a click intent to the departure board. onDeleted removes
 * each deleted widget's stored configuration, so a removed id keeps no settings.
 */
package com.fensanix.moose.ui.widget.favouritestop

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.widget.RemoteViews
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.features.departureboard.di.DeparturesUiModule
import com.fensanix.framework.framework
import com.fensanix.framework.util.alpha
import com.fensanix.moose.R

open class FavouriteStopWidgetProvider : AppWidgetProvider() {

    override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
        // Empty preferences when widget is deleted
        FavouriteStopWidgetPreferences(context).let { preferences ->
            appWidgetIds?.forEach { widgetId ->
                preferences.delete(widgetId)
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray?) {
        // A null id array does nothing, and invalid ids are skipped rather than drawn.
        appWidgetIds?.forEach { widgetId ->
            if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                setupWidget(context, appWidgetManager, widgetId)
            }
        }
    }

    /**
     * Any option change, such as a resize, rebuilds the whole widget, because updateAppWidget
     * replaces the views rather than patching them.
     */
    override fun onAppWidgetOptionsChanged(context: Context, manager: AppWidgetManager, widgetId: Int, newOptions: Bundle) {
        setupWidget(context, manager, widgetId)
        super.onAppWidgetOptionsChanged(context, manager, widgetId, newOptions)
    }

    private fun setupWidget(context: Context, appWidgetManager: AppWidgetManager, widgetId: Int) {
        val preferences = FavouriteStopWidgetPreferences(context)
        val remoteViews = createStopRemoteViews(
            context = context,
            widgetId = widgetId,
            href = preferences.getStopLink(widgetId),
            title = preferences.getStopTitle(widgetId),
            type = preferences.getStopType(widgetId)
        )
        appWidgetManager.updateAppWidget(widgetId, remoteViews)
    }


    companion object {
        /**
         * Builds a complete RemoteViews for one widget. Href, title and type come from the caller,
         * while theme and opacity are looked up by widget id, so an id with no saved entry gets
         * the dark theme at full opacity.
         */
        @JvmStatic
        fun createStopRemoteViews(context: Context, widgetId: Int, href: String, title: String, type: String): RemoteViews {
            val preferences = FavouriteStopWidgetPreferences(context)
            val theme = preferences.getTheme(widgetId)
            val opacity = preferences.getOpacity(widgetId)
            val opacityFloat = opacity / 100f
            val remoteViews = RemoteViews(context.packageName, R.layout.widget_favorite_stop_normal)

            // A click intent is attached only for a valid id, when the decommissioned feature flag
            // is not true, and when a DeparturesUiModule is registered that returns an intent.
            // Otherwise no click handler is set here.
            if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID && configComponent().features()[ConfigFeatureKey.decommissioned] != true) {
                framework().uiModules().filterIsInstance<DeparturesUiModule>().firstOrNull()?.let {
                    it.createDepartureBoardIntent(context, href, true)?.let { intent->
                        intent.action = System.currentTimeMillis().toString()
                        // The timestamp action keeps each intent distinct under
                        // Intent.filterEquals. With the widget id as request code plus
                        // FLAG_CANCEL_CURRENT, any earlier PendingIntent for this widget is
                        // replaced.
                        val pendingIntent = PendingIntent.getActivity(context, widgetId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT)
                        remoteViews.setOnClickPendingIntent(R.id.widget_background, pendingIntent)
                    }
                }
            }

            // Only "tram", in any case, picks the tram icon; every other value, including the
            // empty default, shows the bus icon.
            when (type.lowercase()) {
                "tram" -> remoteViews.setImageViewResource(R.id.icon, R.drawable.ic_search_tram_stop)
                else -> remoteViews.setImageViewResource(R.id.icon, R.drawable.ic_search_bus_stop)
            }

            val stopTitle = SpannableString(title)
            // The bold span covers the whole title; an empty title gives a zero-length span.
            stopTitle.setSpan(StyleSpan(Typeface.BOLD), 0, stopTitle.length, 0)
            remoteViews.setTextViewText(R.id.stop_name, stopTitle)

            val textViews = arrayListOf(R.id.title, R.id.stop_name)

            // A theme value other than dark or light matches neither branch, so backgrounds, icon
            // tint and text colours stay as the layout defines them.
            when (theme) {
                FavouriteStopWidgetPreferences.THEME_DARK -> {
                    remoteViews.setImageViewResource(R.id.title_background, R.drawable.widget_bg)
                    remoteViews.setImageViewResource(R.id.content_background, R.drawable.widget_bg)
                    remoteViews.setInt(R.id.icon, "setColorFilter", context.resources.getColor(R.color.passenger_dark_text_base1_primary).alpha(255))
                    textViews.forEach {
                        remoteViews.setTextColor(it, context.resources.getColor(R.color.passenger_dark_text_base1_primary).alpha(255))
                    }
                }
                FavouriteStopWidgetPreferences.THEME_LIGHT -> {
                    remoteViews.setImageViewResource(R.id.title_background, R.drawable.light_widget_bg)
                    remoteViews.setImageViewResource(R.id.content_background, R.drawable.light_widget_bg)
                    remoteViews.setInt(R.id.icon, "setColorFilter", context.resources.getColor(R.color.passenger_text_base1_primary).alpha(255))
                    textViews.forEach {
                        remoteViews.setTextColor(it, context.resources.getColor(R.color.passenger_text_base1_primary).alpha(255))
                    }
                }
            }

            // Percent opacity becomes image alpha: 100 gives 1.0 * 255 = 255, and 50 gives 127
            // after truncation. Only the two background images take this alpha; the text and icon
            // are not changed.
            remoteViews.setInt(R.id.title_background, "setImageAlpha", (opacityFloat * 255).toInt())
            remoteViews.setInt(R.id.content_background, "setImageAlpha", (opacityFloat * 255).toInt())

            return remoteViews
        }
    }
}
