package com.fensanix.framework.di

import javax.inject.Qualifier

/**
 * The notification preference providers listed on the notification settings screen.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class NotificationItems
