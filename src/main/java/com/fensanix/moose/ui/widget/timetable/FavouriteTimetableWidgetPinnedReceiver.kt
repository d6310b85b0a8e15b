/*
 * Handles the broadcast sent after a favourite-timetable widget is pinned. It saves the chosen
 * line for that widget with the dark theme and full opacity, then refreshes all
 * favourite-timetable widgets through MooseWidgetUtils. The broadcast carries the widget id plus
 * three string extras whose keys are the companion constants.
 */
package com.fensanix.moose.ui.widget.timetable

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.fensanix.moose.ui.widget.MooseWidgetUtils

open class FavouriteTimetableWidgetPinnedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        // The id is null only when the intent has no extras bundle; if the bundle lacks the key,
        // getInt gives 0.
        val appWidgetId = intent.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID)

        if (appWidgetId != null && appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {

            // If any of the three strings is missing, handling stops and nothing is saved.
            val lineTitle = intent.getStringExtra(LINE_TITLE) ?: return
            val timetableHref = intent.getStringExtra(TIMETABLE_HREF) ?: return
            val lineId = intent.getStringExtra(LINE_ID) ?: return

            val prefs = FavouriteTimetableWidgetPreferences(context)
            prefs.setConfiguration(
                appWidgetId,
                FavouriteTimetableWidgetPreferences.THEME_DARK,
                100,
                lineTitle,
                timetableHref,
                lineId
            )

            MooseWidgetUtils.updateFavouriteTimetableWidgets(context)
        }
    }

    companion object {
        const val LINE_ID = "LINE_ID"
        const val LINE_TITLE = "LINE_TITLE"
        const val TIMETABLE_HREF = "TIMETABLE_HREF"
        const val FAVOURITE_TIMETABLE_WIDGET_BROADCAST_ID = 1147852372
    }
}
