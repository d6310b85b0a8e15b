package com.fensanix.notifications.api.provider

import com.fensanix.api.ApiResponse
import com.fensanix.locales.str
import com.fensanix.notifications.R
import com.fensanix.notifications.api.repository.NotificationPreferenceRepository
import javax.inject.Inject

/**
 * The account's opt-in preferences (for example news by email). They are kept by the account,
 * not sent as push messages, so they don't need the notification permission.
 */
class OptInPreferenceProvider @Inject constructor(
    private val repository: NotificationPreferenceRepository
) : NotificationPreferenceProvider() {

    override val groupId: String = GROUP_ID

    override var preferenceItems: List<Preference> = emptyList()
        private set

    override suspend fun fetchProvider() {
        val items = repository.createOptInNotificationPreferences()
            .filterIsInstance<Preference.PreferenceItem>()
            .map { item ->
                Preference.PreferenceItem(
                    id = item.id,
                    title = item.title,
                    description = item.description,
                    checked = item.checked,
                    enabled = item.enabled,
                    header = item.header,
                    requiresPermission = false
                )
            }
        preferenceItems = if (items.isEmpty()) {
            emptyList()
        } else {
            listOf(Preference.PreferenceTitle(str(R.string.notification_settings_opt_in_title))) + items
        }
    }

    /**
     * Only the changed preference is sent; the others keep their stored values.
     */
    override suspend fun onNotifyChange(change: Preference.PreferenceItem): ApiResponse<*> =
        repository.saveOptInPreferences(listOf(change))

    companion object {
        const val GROUP_ID = "optin"
    }
}
