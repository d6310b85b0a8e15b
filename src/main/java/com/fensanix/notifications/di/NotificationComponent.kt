/*
 * Dagger graph joining the framework, API, config, core data and notification modules. Code
 * outside injection reaches it through notificationComponent(): NotificationMessagingService
 * stores new push tokens through pushNotificationPreferences, and NotificationModule lists the
 * settings row providers through the two provider methods.
 */
package com.fensanix.notifications.di

import android.content.Context
import com.fensanix.api.di.ApiModule
import com.fensanix.config.di.ConfigModule
import com.fensanix.core.data.di.CoreDataModule
import com.fensanix.framework.di.FrameworkModule
import com.fensanix.notifications.api.preference.PushNotificationPreferences
import com.fensanix.notifications.api.provider.OptInPreferenceProvider
import com.fensanix.notifications.api.provider.ServerNotificationPreferenceProvider
import com.fensanix.notifications.api.repository.NotificationPreferenceRepository
import com.fensanix.notifications.ui.activity.NotificationSettingsActivity
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

/**
 * Push registration, the notification settings screen and its rows, each built once per
 * component.
 */
@Singleton
@Component(
    modules = [FrameworkModule::class, ApiModule::class, ConfigModule::class, CoreDataModule::class, NotificationModule::class]
)
interface NotificationComponent {

    /**
     * The context and the ApiModule must be supplied; the core data and notification modules fall
     * back to their defaults.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun context(context: Context): Builder

        fun api(apiModule: ApiModule): Builder

        fun config(configModule: ConfigModule): Builder

        fun coreData(coreDataModule: CoreDataModule): Builder

        fun notifications(notificationModule: NotificationModule): Builder

        fun build(): NotificationComponent
    }

    fun notificationUiModule(): NotificationUiModule

    fun serverNotificationPreference(): ServerNotificationPreferenceProvider

    fun optInPreferenceProvider(): OptInPreferenceProvider

    fun pushNotificationPreferences(): PushNotificationPreferences

    fun notificationPreferenceRepository(): NotificationPreferenceRepository

    fun inject(activity: NotificationSettingsActivity)
}
