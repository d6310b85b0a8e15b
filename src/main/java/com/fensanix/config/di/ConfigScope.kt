package com.fensanix.config.di

import javax.inject.Qualifier

/**
 * The coroutine scope the config is loaded, emitted and refreshed in.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ConfigScope
