/*
 * Offers one on/off setting for heartbeat notifications to the notification settings, starting
 * from the stored NotificationPreferences value. When that toggle changes, onNotifyChange saves
 * the new value, asks the first registered TicketsUiModule to reschedule the heartbeat worker, and
 * reports the choice to Tracker.
 */
package com.fensanix.features.tickets.di.provider

import com.fensanix.api.ApiResponse
import com.fensanix.features.tickets.api.Tracker
import com.fensanix.features.tickets.api.preferences.NotificationPreferences
import com.fensanix.features.tickets.di.TicketsUiModule
import com.fensanix.framework.framework
import com.fensanix.locales.R
import com.fensanix.locales.str
import com.fensanix.notifications.api.provider.NotificationPreferenceProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TicketNotificationPreferenceProvider @Inject constructor(
    val prefs: NotificationPreferences
) : NotificationPreferenceProvider() {
    override var groupId: String = ""

    /**
     * The initial checked state is read from the stored preference once, when this singleton is
     * created.
     */
    private val connectionItem = Preference.PreferenceItem(
        "heartbeat",
        str(R.string.notification_heartbeat_title),
        str(R.string.notification_heartbeat_body),
        prefs.heartbeatNotificationsEnabled,
        enabled = true
    )

    override val preferenceItems: List<Preference> = listOf(connectionItem)

    override suspend fun onNotifyChange(change: Preference.PreferenceItem): ApiResponse<out Any>? {
        // Changes with any other id are ignored, and the method returns null in every case.
        if (change.id == connectionItem.id) {
            prefs.heartbeatNotificationsEnabled = change.checked
            // If no TicketsUiModule is registered, the safe call skips rescheduling, but the
            // preference is still saved and the change is still tracked.
            framework().uiModules().filterIsInstance<TicketsUiModule>()
                .firstOrNull()?.scheduleHeartbeatWorker()
            Tracker.tracker.heartbeatNotificationSetting(change.checked)
        }
        return null
    }

}
