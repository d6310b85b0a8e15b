package com.fensanix.framework.di

import javax.inject.Qualifier

/**
 * The application Context, as opposed to an Activity or other short-lived Context.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class AppContext
