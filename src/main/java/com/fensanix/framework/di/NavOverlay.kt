package com.fensanix.framework.di

import javax.inject.Qualifier

/**
 * The navigation-drawer overlay: items keyed by menu id that replace or add to the UiModules' items.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class NavOverlay
