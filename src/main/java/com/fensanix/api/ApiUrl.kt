package com.fensanix.api

import javax.inject.Qualifier

/**
 * The base URL of the operator API (the gateway).
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiUrl
