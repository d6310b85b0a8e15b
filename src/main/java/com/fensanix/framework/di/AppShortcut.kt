package com.fensanix.framework.di

import javax.inject.Qualifier

/**
 * The shared list of app shortcuts (ShortcutInfo) shown when the launcher icon is long-pressed.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class AppShortcut
