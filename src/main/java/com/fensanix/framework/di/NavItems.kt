package com.fensanix.framework.di

import javax.inject.Qualifier

/**
 * The merged navigation-drawer items: every UiModule's items with the overlay applied on top.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class NavItems
