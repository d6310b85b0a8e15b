package com.fensanix.notifications.di

import android.content.Context
import com.fensanix.api.HalApi
import com.fensanix.api.features.user.notifications.NotificationsApiService
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.framework.di.AppContext
import com.fensanix.framework.di.NotificationItems
import com.fensanix.notifications.api.delegate.FirebaseMessagingDelegate
import com.fensanix.notifications.api.provider.NotificationPreferenceProvider
import dagger.Module
import dagger.Provides
import dev.shreyaspatil.permissionFlow.PermissionFlow
import javax.inject.Singleton
import retrofit2.Retrofit
import com.fensanix.api.MockMode
import data.mock.api.MockNotificationsApi

/**
 * The notification graph: the settings screen's module, the push API, the messaging delegate, the
 * permission states and the providers of the settings rows. The application may subclass it to
 * add the rows of other features.
 */
@Module
open class NotificationModule {

    @Provides
    @Singleton
    open fun providesNotificationUiModule(@AppContext context: Context): NotificationUiModule =
        NotificationUiModule(context)

    @Provides
    @Singleton
    @HalApi
    open fun providesServerNotificationPreferenceApi(@HalApi retrofit: Retrofit): NotificationsApiService =
        if (MockMode.on) MockNotificationsApi() else retrofit.create(NotificationsApiService::class.java)

    @Provides
    @Singleton
    open fun providesFirebaseMessagingDelegate(): FirebaseMessagingDelegate = FirebaseMessagingDelegate()

    /**
     * The shared permission states, tied to the application so they are read again whenever one
     * of its activities resumes.
     */
    @Provides
    @Singleton
    open fun providesPermissionFlow(): PermissionFlow {
        PermissionFlow.init(BaseFrameworkApplication.appContext)
        return PermissionFlow.getInstance()
    }

    /**
     * The rows of the settings screen: the server's push categories, then the account's opt-in
     * preferences. Read each time the screen is opened, once the notification component exists.
     */
    @Provides
    @NotificationItems
    open fun providesPreferenceProviders(): ArrayList<NotificationPreferenceProvider> {
        val component = notificationComponent()
        return arrayListOf(
            component.serverNotificationPreference(),
            component.optInPreferenceProvider()
        )
    }
}
