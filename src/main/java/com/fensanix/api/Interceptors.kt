package com.fensanix.api

import javax.inject.Qualifier

/**
 * The OkHttp interceptors the app adds in front of the API clients.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class Interceptors
