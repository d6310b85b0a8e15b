package com.fensanix.framework.di

import javax.inject.Scope

/**
 * Scope of a feature's sub-component: one instance per feature component, shared by the screens
 * that component injects.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class FeatureScope
