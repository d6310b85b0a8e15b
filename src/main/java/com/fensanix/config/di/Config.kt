package com.fensanix.config.di

import javax.inject.Qualifier

/**
 * The values read from the remote config: the feature flags, APIs, tokens, settings and
 * experiments ConfigModule provides.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class Config
