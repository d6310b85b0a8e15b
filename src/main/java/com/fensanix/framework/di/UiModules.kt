package com.fensanix.framework.di

import javax.inject.Qualifier

/**
 * The shared, synchronized list of registered UiModules.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class UiModules
