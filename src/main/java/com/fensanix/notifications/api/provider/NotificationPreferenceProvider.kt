package com.fensanix.notifications.api.provider

import com.fensanix.api.ApiResponse

/**
 * One source of rows on the notification settings screen: the server's push categories, the
 * account's opt-in preferences, or a feature's local alerts. Providers with the same [groupId]
 * are shown together, under the first [Preference.PreferenceTitle] among their items.
 */
abstract class NotificationPreferenceProvider {

    abstract val groupId: String

    /**
     * The rows this provider shows, in order. Read after [fetchProvider] has returned.
     */
    abstract val preferenceItems: List<Preference>

    /**
     * Loads the provider's rows. Providers whose rows are known up front keep them as they are.
     */
    open suspend fun fetchProvider() {
    }

    /**
     * Stores [change], whose checked flag already holds the new value. An [ApiResponse.Error]
     * tells the screen the change failed; null means nothing was sent to a server.
     */
    abstract suspend fun onNotifyChange(change: Preference.PreferenceItem): ApiResponse<*>?

    sealed class Preference {

        /**
         * The heading of a group of rows.
         */
        class PreferenceTitle(val title: String) : Preference()

        /**
         * One switch row. [requiresPermission] rows are shown off and ask for the notification
         * permission while it is not granted. [isHighlighted] marks the row the screen was opened
         * for.
         */
        class PreferenceItem(
            val id: String,
            val title: String,
            val description: String?,
            var checked: Boolean,
            val enabled: Boolean = true,
            val header: Boolean = false,
            val requiresPermission: Boolean = true,
            var isHighlighted: Boolean = false
        ) : Preference()
    }
}
