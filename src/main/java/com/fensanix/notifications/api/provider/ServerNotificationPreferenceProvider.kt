package com.fensanix.notifications.api.provider

import com.fensanix.api.ApiResponse
import com.fensanix.locales.str
import com.fensanix.notifications.R
import com.fensanix.notifications.api.repository.NotificationPreferenceRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The push message categories the server offers this device, each checked when the registered
 * device is subscribed to it.
 */
@Singleton
class ServerNotificationPreferenceProvider @Inject constructor(
    private val repository: NotificationPreferenceRepository
) : NotificationPreferenceProvider() {

    override val groupId: String = GROUP_ID

    override var preferenceItems: List<Preference> = emptyList()
        private set

    /**
     * The title heads the categories only when there are some, so an empty group shows nothing.
     */
    override suspend fun fetchProvider() {
        val items = repository.createServerNotificationPreferences()
        preferenceItems = if (items.isEmpty()) {
            emptyList()
        } else {
            listOf(Preference.PreferenceTitle(str(R.string.notification_settings_push_title))) + items
        }
    }

    /**
     * The device's whole subscription is sent: every category with its current checked flag.
     */
    override suspend fun onNotifyChange(change: Preference.PreferenceItem): ApiResponse<*> =
        repository.saveServerNotificationPreferences(
            preferenceItems.filterIsInstance<Preference.PreferenceItem>()
        )

    companion object {
        const val GROUP_ID = "push"
    }
}
