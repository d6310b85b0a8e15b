/*
 * Keeps two notification on/off flags in a private SharedPreferences file that is opened lazily on
 * first access; each property reads or writes its own key, and clear wipes the whole file.
 */
package com.fensanix.features.tickets.api.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NotificationPreferences @Inject constructor(val context: Context) {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.wearebase.puffin.mobileticketingui.notification_settings", Context.MODE_PRIVATE)
    }

    /**
     * Reads false when the key has never been written or after clear.
     */
    var heartbeatNotificationsEnabled: Boolean
        get() = prefs.getBoolean(HEARTBEAT_NOTIFICATIONS, false)
        set(value) {
            // core-ktx edit applies by default, so the new value is visible in memory at once but
            // may reach disk later.
            prefs.edit { putBoolean(HEARTBEAT_NOTIFICATIONS, value) }
        }

    var ticketExpiryNotificationsEnabled: Boolean
        get() = prefs.getBoolean(TICKET_EXPIRY_NOTIFICATIONS, false)
        set(value) {
            prefs.edit { putBoolean(TICKET_EXPIRY_NOTIFICATIONS, value) }
        }

    fun clear() {
        // Removes every key in this file, so both flags read false again.
        prefs.edit { clear() }
    }

    companion object {
        const val PREFERENCES_FILE = "notification_settings"

        const val HEARTBEAT_NOTIFICATIONS = "HEARTBEAT_NOTIFICATIONS"
        const val TICKET_EXPIRY_NOTIFICATIONS = "TICKET_EXPIRY_NOTIFICATIONS"
    }
}
