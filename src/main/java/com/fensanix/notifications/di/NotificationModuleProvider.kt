package com.fensanix.notifications.di

import android.content.Context
import com.fensanix.framework.BaseFrameworkApplication

/**
 * Implemented by the application. notificationComponent stays null until
 * initNotificationComponent sets it.
 */
interface NotificationModuleProvider {
    var notificationModule: NotificationModule
    var notificationComponent: NotificationComponent?
    fun initNotificationComponent()

    /**
     * The module the next component is built with.
     */
    fun initNotificationModule(): NotificationModule = notificationModule
}

/**
 * The application's notification component, found through [notificationModule] when that is the
 * application or a context of it, else through the running application. Throws if the
 * application is not a NotificationModuleProvider or its component is still null.
 */
fun Any.notificationComponent(notificationModule: Any = this): NotificationComponent {
    val provider = when (notificationModule) {
        is NotificationModuleProvider -> notificationModule
        is Context -> notificationModule.applicationContext as? NotificationModuleProvider
        else -> null
    } ?: BaseFrameworkApplication.appContext as NotificationModuleProvider
    return provider.notificationComponent!!
}
