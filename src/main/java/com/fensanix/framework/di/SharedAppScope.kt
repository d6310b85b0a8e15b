package com.fensanix.framework.di

import javax.inject.Qualifier

/**
 * The application-wide CoroutineScope, for work that outlives any single screen.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class SharedAppScope
