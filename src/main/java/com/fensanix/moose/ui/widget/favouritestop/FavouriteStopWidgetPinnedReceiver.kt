/*
 * Handles the broadcast that follows pinning a favourite stop widget. It reads the new widget id
 * and the stop's name, link and type from the intent, saves a dark-theme, full-opacity
 * configuration for that id, then refreshes all favourite stop widgets. Broadcasts without extras
 * or a valid widget id are ignored.
 */
package com.fensanix.moose.ui.widget.favouritestop

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.fensanix.api.features.network.TransportMode
import com.fensanix.moose.ui.widget.MooseWidgetUtils

open class FavouriteStopWidgetPinnedReceiver : BroadcastReceiver() {
    
    companion object {
        const val FAVOURITE_STOP_WIDGET_BROADCAST_ID: Int = 1147852369
        const val STOP_NAME: String = "STOP_NAME"
        const val STOP_HREF: String = "STOP_HREF"
        const val STOP_TYPE: String = "STOP_TYPE"
        const val CURRENT_PAGE: String = "CURRENT_PAGE"
    }

    override fun onReceive(context: Context, intent: Intent) {
        val extras = intent.extras
        if (extras != null) {
            val intExtra = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            if (intExtra != AppWidgetManager.INVALID_APPWIDGET_ID) {
                val href = intent.getStringExtra(STOP_HREF)
                val title = intent.getStringExtra(STOP_NAME)
                val stopType = intent.getStringExtra(STOP_TYPE)?.let {
                    "${it[0]}${it.substring(1)}"
                } ?: "Bus"
                // valueOf needs an exact constant name and throws otherwise; a missing type extra
                // falls back to "Bus".
                val transportMode = TransportMode.valueOf(stopType)

                // Save preferences
                val preferences = FavouriteStopWidgetPreferences(context)
                // Title and href must both be present as extras, or the !! throws before anything
                // is saved.
                preferences.setConfiguration(intExtra, FavouriteStopWidgetPreferences.THEME_DARK, 100, title!!, href!!, transportMode)

                // Update all favourite stop widgets
                MooseWidgetUtils.updateFavouriteStopWidgets(context)
            }
        }
    }
}
