/*
 * Builds a shortcut for one ticket by loading the stored tickets, sorting them with
 * UserTicketComparator and taking the first. It then asks the first registered ITicketsUiModule
 * for that ticket's details intent. It returns null when there is no ticket, no such module or no
 * intent.
 */
package com.fensanix.puffin.ui.shortcuts

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.content.pm.ShortcutInfo
import com.fensanix.core.data.di.coreDataComponent
import com.fensanix.core.feature.ITicketsUiModule
import com.fensanix.framework.framework
import com.fensanix.puffin.R
import com.fensanix.puffin.util.UserTicketComparator
import java.util.Collections

class TicketShortcut {

    companion object {

        @JvmStatic
        fun create(context: Context): ShortcutInfo? {
            // The list is sorted in place, and apply hands back that same list.
            val tickets = context.coreDataComponent().ticketsDataSource().getTickets().apply {
                Collections.sort(this, UserTicketComparator())
            }

            // This is null for an empty list, and then create returns null.
            val ticket = tickets.firstOrNull()

            return ticket?.let { lastUsedTicket ->
                framework()
                    .uiModules()
                    .filterIsInstance<ITicketsUiModule>()
                    .firstOrNull()
                    ?.createTicketDetailsIntent(context, lastUsedTicket)
                    ?.apply {
                        // Shortcut intents must have an action, or building the shortcut fails.
                        action = Intent.ACTION_VIEW
                    }?.let { intent ->
                        ShortcutInfo.Builder(context, "single-ticket")
                            .setShortLabel(lastUsedTicket.topup.title)
                            .setLongLabel(lastUsedTicket.topup.title)
                            .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_nav_tickets))
                            .setIntent(intent)
                            .build()
                    }
            }
        }
    }
}
