package com.fensanix.notifications

import android.app.Application
import com.fensanix.api.di.ApiModule
import com.fensanix.notifications.di.DaggerNotificationComponent
import com.fensanix.notifications.di.NotificationComponent
import com.fensanix.notifications.di.NotificationModule
import com.fensanix.notifications.di.NotificationModuleProvider

/**
 * An application that holds only the notification graph, built by a test once it knows the
 * address of its local API server.
 */
class NotificationTestApp : Application(), NotificationModuleProvider {

    override var notificationModule: NotificationModule = NotificationModule()
    override var notificationComponent: NotificationComponent? = null

    var apiUrl: String = ""

    override fun initNotificationComponent() {
        notificationComponent = DaggerNotificationComponent.builder()
            .context(this)
            .api(ApiModule(apiUrl))
            .notifications(initNotificationModule())
            .build()
    }
}
