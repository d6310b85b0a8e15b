package com.fensanix.framework.di

import javax.inject.Qualifier

/**
 * The app's default SharedPreferences (PreferenceManager.getDefaultSharedPreferences).
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class DefaultPrefs
