/*
 * Closed set of actions about notification permission; the permission cases may name a preference
 * item, while a failed request must name one and carry its error.
 */
package com.fensanix.notifications.ui.viewmodel

import com.fensanix.api.ApiResponse
import com.fensanix.notifications.api.provider.NotificationPreferenceProvider

sealed class ViewAction {
    data object PermissionDenied : ViewAction()
    /**
     * A null item means the permission was accepted without a specific preference attached.
     */
    data class PermissionAccepted(
        val pref: NotificationPreferenceProvider.Preference.PreferenceItem? = null
    ) : ViewAction()

    data class RequestPermission(val pref: NotificationPreferenceProvider.Preference.PreferenceItem? = null) : ViewAction()
    /**
     * Here the item is non-null, so each failure names the preference whose request failed.
     */
    data class RequestFailed(
        val pref: NotificationPreferenceProvider.Preference.PreferenceItem,
        val error: ApiResponse.Error
    ) : ViewAction()
}
