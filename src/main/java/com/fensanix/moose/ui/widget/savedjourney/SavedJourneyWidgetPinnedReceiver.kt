package com.fensanix.moose.ui.widget.savedjourney

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.fensanix.api.features.network.journeyplanner.SavedJourney
import com.fensanix.moose.ui.widget.MooseWidgetUtils

/**
 * Receives register broadcasts from an imminent widget and stores widgetId and data for the
 * widget to use, when it's installed.
 */
open class SavedJourneyWidgetPinnedReceiver : BroadcastReceiver() {

    companion object {
        // id of the saved journey widget broadcast
        const val SAVED_JOURNEY_WIDGET_BROADCAST_ID = 0x446AD652
        const val SAVED_JOURNEY = "SAVED_JOURNEY"
    }

    /**
     * Nothing is stored when extras are missing, the widget id is invalid, or there is no
     * SAVED_JOURNEY link.
     */
    override fun onReceive(context: Context, intent: Intent) {
        intent.extras?.let { bundle ->
            val widgetId = bundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                // specific intent extra holding the journey link
                intent.getStringExtra(SAVED_JOURNEY)?.let{ href->
                    val savedJourney = SavedJourney(href)

                    // store journey details against the new widget id
                    SavedJourneyWidgetPreferences(context).setConfiguration(
                        widgetId,
                        SavedJourneyWidgetPreferences.THEME_DARK,
                        100,
                        savedJourney.href
                    )

                    // Refreshes the saved journey widgets so the new one picks up its stored link.
                    MooseWidgetUtils.updateSavedJourneyWidgets(context)
                }
            }
        }
    }
}
