/*
 * Refreshes, and asks the launcher to pin, three kinds of home-screen widget: favourite stop,
 * favourite timetable and saved journey. Each update function sends an explicit
 * ACTION_APPWIDGET_UPDATE broadcast to one provider, listing every widget id placed for it. Each
 * prompt function runs only on API 26 or later where the launcher supports pinning. It asks the
 * system to pin a widget of the matching provider, shows a preview built by that provider, and
 * attaches a broadcast PendingIntent. That PendingIntent reaches the matching pinned receiver with
 * the chosen item in its extras. Elsewhere the prompts do nothing.
 */
package com.fensanix.moose.ui.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.fensanix.api.features.network.journeyplanner.SavedJourney
import com.fensanix.moose.ui.widget.favouritestop.FavouriteStopWidgetPinnedReceiver
import com.fensanix.moose.ui.widget.favouritestop.FavouriteStopWidgetProvider
import com.fensanix.moose.ui.widget.savedjourney.SavedJourneyWidgetPinnedReceiver
import com.fensanix.moose.ui.widget.savedjourney.SavedJourneyWidgetProvider
import com.fensanix.moose.ui.widget.timetable.FavouriteTimetableWidgetPinnedReceiver
import com.fensanix.moose.ui.widget.timetable.FavouriteTimetableWidgetProvider

object MooseWidgetUtils {

    @JvmStatic
    fun updateFavouriteStopWidgets(context: Context) {
        updateWidgets(context, FavouriteStopWidgetProvider::class.java)
    }

    @JvmStatic
    fun updateFavouriteTimetableWidgets(context: Context) {
        updateWidgets(context, FavouriteTimetableWidgetProvider::class.java)
    }

    @JvmStatic
    fun updateSavedJourneyWidgets(context: Context) {
        updateWidgets(context, SavedJourneyWidgetProvider::class.java)
    }

    /**
     * The ids come from the ComponentName of the same provider class, so only that provider's
     * widgets are listed. With none placed, the array is empty and the broadcast is still sent.
     */
    private fun updateWidgets(context: Context, providerClass: Class<*>) {
        val intentUpdate = Intent(context, providerClass).apply { action = AppWidgetManager.ACTION_APPWIDGET_UPDATE }
        intentUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, providerClass)))
        context.sendBroadcast(intentUpdate)
    }

    @JvmStatic
    fun showFavouriteStopWidgetPrompt(
        context: Context,
        currentPage: String,
        selectedStopHref: String,
        selectedStopName: String,
        selectedStopType: String,
    ) {
        // This when has one branch and no else, so below API 26, where requestPinAppWidget does
        // not exist, the function returns without effect.
        when {
            Build.VERSION.SDK_INT >= 26 -> {

                val appWidgetManager = context.getSystemService(AppWidgetManager::class.java)
                // A null manager or a launcher without pin support skips the prompt silently. No
                // error is raised.
                if (appWidgetManager != null && appWidgetManager.isRequestPinAppWidgetSupported) {

                    val successIntent = Intent(context, FavouriteStopWidgetPinnedReceiver::class.java)
                    successIntent.putExtras(
                        Bundle().apply {
                            // The stop is passed to the receiver under these fixed string keys,
                            // and any reader must use the same spelling.
                            putString("STOP_HREF", selectedStopHref)
                            putString("STOP_NAME", selectedStopName)
                            putString("STOP_TYPE", selectedStopType)
                            putString("CURRENT_PAGE", currentPage)
                        },
                    )

                    // FLAG_CANCEL_CURRENT cancels a pending intent already registered with this
                    // request code and target, so the newest prompt's extras are delivered.
                    // FLAG_MUTABLE lets the system add EXTRA_APPWIDGET_ID for the new widget when
                    // the pin succeeds.
                    val successPendingIntent = PendingIntent.getBroadcast(
                        context,
                        1147852369,
                        successIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE,
                    )

                    // -1 is passed as the widget id because the widget gets no id until the user
                    // accepts the request.
                    val preview = FavouriteStopWidgetProvider.createStopRemoteViews(context, -1, selectedStopHref, selectedStopName, selectedStopType)

                    // The preview goes in the extras under EXTRA_APPWIDGET_PREVIEW. The success
                    // callback is sent only if the user actually places the widget.
                    appWidgetManager.requestPinAppWidget(
                        ComponentName(context, FavouriteStopWidgetProvider::class.java),
                        Bundle().apply { putParcelable(AppWidgetManager.EXTRA_APPWIDGET_PREVIEW, preview) },
                        successPendingIntent,
                    )
                }
            }
        }
    }

    @JvmStatic
    fun showFavouriteTimetableWidgetPrompt(
        context: Context,
        lineTitle: String,
        timetableHref: String,
        lineId: String,
    ) {
        when {
            Build.VERSION.SDK_INT >= 26 -> {

                val appWidgetManager = context.getSystemService(AppWidgetManager::class.java)
                if (appWidgetManager != null && appWidgetManager.isRequestPinAppWidgetSupported) {

                    val successIntent = Intent(context, FavouriteTimetableWidgetPinnedReceiver::class.java)
                    successIntent.putExtras(
                        Bundle().apply {
                            // The line is handed to the receiver under these keys. Only these
                            // three strings travel with the pin request.
                            putString("LINE_TITLE", lineTitle)
                            putString("TIMETABLE_HREF", timetableHref)
                            putString("LINE_ID", lineId)
                        },
                    )

                    // The flags match the stop prompt: cancel any earlier pending intent for this
                    // request code, and stay mutable so the system can add the new widget's id.
                    val successPendingIntent = PendingIntent.getBroadcast(
                        context,
                        1147852372,
                        successIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE,
                    )

                    // The provider takes the href, line id and title in this order, which differs
                    // from this function's parameter order.
                    val preview = FavouriteTimetableWidgetProvider.createTimetableRemoteViews(context, -1, timetableHref, lineId, lineTitle)

                    appWidgetManager.requestPinAppWidget(
                        ComponentName(context, FavouriteTimetableWidgetProvider::class.java),
                        Bundle().apply { putParcelable(AppWidgetManager.EXTRA_APPWIDGET_PREVIEW, preview) },
                        successPendingIntent,
                    )
                }
            }
        }
    }

    @JvmStatic
    fun showSavedJourneyWidgetPrompt(
        context: Context,
        savedJourney: SavedJourney,
    ) {
        when {
            Build.VERSION.SDK_INT >= 26 -> {

                val appWidgetManager = context.getSystemService(AppWidgetManager::class.java)
                if (appWidgetManager != null && appWidgetManager.isRequestPinAppWidgetSupported) {

                    val successIntent = Intent(context, SavedJourneyWidgetPinnedReceiver::class.java)
                    successIntent.putExtras(
                        Bundle().apply {
                            // Only the journey's href is carried, both to the receiver here and to
                            // the preview below. No other SavedJourney field is passed.
                            putString("SAVED_JOURNEY", savedJourney.href)
                        },
                    )

                    // FLAG_CANCEL_CURRENT replaces any earlier pending intent with this request
                    // code. FLAG_MUTABLE allows the system to fill in the pinned widget's id.
                    val successPendingIntent = PendingIntent.getBroadcast(
                        context,
                        1147852370,
                        successIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE,
                    )

                    // The preview is rendered from the href alone, with -1 as widget id because
                    // the widget does not exist yet.
                    val preview = SavedJourneyWidgetProvider.createJourneyRemoteViews(context, -1, savedJourney.href)

                    appWidgetManager.requestPinAppWidget(
                        ComponentName(context, SavedJourneyWidgetProvider::class.java),
                        Bundle().apply { putParcelable(AppWidgetManager.EXTRA_APPWIDGET_PREVIEW, preview) },
                        successPendingIntent,
                    )
                }
            }
        }
    }
}
