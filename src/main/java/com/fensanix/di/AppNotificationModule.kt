package com.fensanix.di

import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.features.tickets.di.ticketsComponent
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.notifications.api.provider.NotificationPreferenceProvider
import com.fensanix.notifications.di.NotificationModule

/**
 * The notification settings of the app: those of the notifications graph, then, with mobile
 * tickets on, the ticket expiry and heartbeat alerts of the tickets graph.
 */
open class AppNotificationModule : NotificationModule() {

    override fun providesPreferenceProviders(): ArrayList<NotificationPreferenceProvider> =
        super.providesPreferenceProviders().apply {
            if (configComponent().features()[ConfigFeatureKey.mobileTickets] == true) {
                val tickets = BaseFrameworkApplication.appContext.ticketsComponent()
                add(tickets.ticketNotificationPreferenceProvider())
                add(tickets.heartbeatNotificationPreferenceProvider())
            }
        }
}
