package com.fensanix.notifications.api.provider

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.Config
import com.fensanix.notifications.api.repository.NotificationPreferenceRepository
import com.fensanix.notifications.databinding.ListNotificationListPromptBinding
import com.fensanix.notifications.di.NotificationUiModule
import com.fensanix.ui.viewholder.NotificationListPromptViewHolder
import dev.shreyaspatil.permissionFlow.PermissionFlow
import javax.inject.Inject

/**
 * The "get travel alerts" prompt that favourites, departures, timetables, lines and disruptions
 * show in their lists until the user turns travel updates on or dismisses it.
 */
class NotificationListPromptProvider @Inject constructor(
    @Config private val features: Map<ConfigFeatureKey, Boolean>,
    private val preferenceRepository: NotificationPreferenceRepository,
    private val permissionRepo: PermissionFlow
) {

    private val featureEnabled: Boolean
        get() = features[ConfigFeatureKey.personalisedTravelAlerts] == true

    /**
     * Travel updates are on and the app may post notifications, so the user already gets alerts.
     */
    fun isPreferenceEnabled(): Boolean =
        preferenceRepository.travelUpdatesEnabled &&
            permissionRepo.getPermissionState(NotificationUiModule.NOTIFICATION_PERMISSION).value.isGranted

    /**
     * With the feature on, the prompt shows until it is dismissed or the alerts are enabled.
     */
    fun shouldShowPrompt(): Boolean =
        featureEnabled && !preferenceRepository.travelUpdatesDismissed && !isPreferenceEnabled()

    /**
     * A new prompt row for a list, or null when the feature is off.
     */
    fun providePromptViewHolder(parent: ViewGroup): NotificationListPromptViewHolder? {
        if (!featureEnabled) return null
        return NotificationListPromptViewHolder(
            ListNotificationListPromptBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * Wraps a prompt that is part of a screen's own layout, or null when the feature is off.
     */
    fun attachPromptViewHolder(binding: ListNotificationListPromptBinding): NotificationListPromptViewHolder? {
        if (!featureEnabled) return null
        return NotificationListPromptViewHolder(binding)
    }

    /**
     * The prompt stays away from every list once dismissed.
     */
    fun dismiss() {
        preferenceRepository.travelUpdatesDismissed = true
    }
}
