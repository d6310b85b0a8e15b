package com.fensanix.notifications.api.preference

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The device's push token and the local state of the travel alerts and the notification
 * permission.
 */
@Singleton
class PushNotificationPreferences @Inject constructor(val context: Context) {

    /**
     * Lazy, so the preferences file is opened on first read or write, not at injection.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE)
    }

    /**
     * The last push token the messaging service issued; null until one is known.
     */
    var pushToken: String?
        get() = prefs.getString(PUSH_TOKEN, null)
        set(value) {
            prefs.edit { putString(PUSH_TOKEN, value) }
        }

    var travelUpdatesEnabled: Boolean
        get() = prefs.getBoolean(TRAVEL_UPDATES_ENABLED, false)
        set(value) {
            prefs.edit { putBoolean(TRAVEL_UPDATES_ENABLED, value) }
        }

    /**
     * Set once the travel-alert prompt has been dismissed, or travel updates were turned on.
     */
    var travelUpdatesDismissed: Boolean
        get() = prefs.getBoolean(TRAVEL_UPDATES_DISMISSED, false)
        set(value) {
            prefs.edit { putBoolean(TRAVEL_UPDATES_DISMISSED, value) }
        }

    /**
     * Set when the user refused the notification permission, so the app stops asking and points
     * to the system settings instead.
     */
    var permissionDenied: Boolean
        get() = prefs.getBoolean(PERMISSION_DENIED, false)
        set(value) {
            prefs.edit { putBoolean(PERMISSION_DENIED, value) }
        }

    /**
     * Removes every key in this file, including the push token.
     */
    fun clear() {
        prefs.edit { clear() }
    }

    companion object {
        const val PREFERENCES_FILE = "push_notification_settings"

        const val PUSH_TOKEN = "PUSH_TOKEN"
        const val TRAVEL_UPDATES_ENABLED = "TRAVEL_UPDATES_ENABLED"
        const val TRAVEL_UPDATES_DISMISSED = "TRAVEL_UPDATES_DISMISSED"
        const val PERMISSION_DENIED = "PERMISSION_DENIED"
    }
}
