package com.fensanix.puffin.ui.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.fensanix.puffin.ui.widget.tickets.TicketWidgetProvider

object PuffinWidgetUtils {

    /**
     * Redraws every placed ticket widget from the stored tickets, e.g. after the tickets were
     * refreshed, activated or cleared at logout.
     */
    @JvmStatic
    fun updateWidgets(context: Context) {
        updateWidgets(context, TicketWidgetProvider::class.java)
    }

    /**
     * Sends an explicit ACTION_APPWIDGET_UPDATE broadcast to one provider class, so only that
     * provider refreshes.
     */
    private fun updateWidgets(context: Context, providerClass: Class<*>) {
        val intentUpdate = Intent(context, providerClass).apply { action = AppWidgetManager.ACTION_APPWIDGET_UPDATE }
        // Carries every placed widget id for this provider. With none placed, the array is empty.
        intentUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, providerClass)))
        context.sendBroadcast(intentUpdate)
    }
}
