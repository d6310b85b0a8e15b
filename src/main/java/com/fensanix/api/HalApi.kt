package com.fensanix.api

import javax.inject.Qualifier

/**
 * The Retrofit stack (and the services made from it) that reads HAL+JSON through JsonConverter.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class HalApi
