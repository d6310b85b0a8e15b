/*
 * Builds a launcher shortcut that opens the ticketing screen, with labels and icon from resources
 * and its intent from the tickets UI module in the app's component.
 */
package com.fensanix.puffin.ui.shortcuts

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.di.puffinComponent

class TicketListShortcut {

    companion object {

        @JvmStatic
        fun create(context: Context): ShortcutInfo {
            // The fixed id means publishing this again replaces the same shortcut rather than
            // adding a second one.
            val shortcutInfoBuilder = ShortcutInfo.Builder(context, "ticket-list")
                .setShortLabel(str(R.string.ticket_widget_label))
                .setLongLabel(str(R.string.ticket_widget_description))
                .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_nav_buyticket))

            // Shortcut intents must carry an action, so ACTION_VIEW is set on the module's intent
            // before it is attached.
            val intent = context.puffinComponent()
                .ticketsUiModule()
                .createTicketingIntent(context)
                .apply { action = Intent.ACTION_VIEW }

            return shortcutInfoBuilder.setIntent(intent).build()
        }
    }
}
