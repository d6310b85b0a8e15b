package com.fensanix.api

import javax.inject.Qualifier

/**
 * The Retrofit stack (and the services made from it) that reads JSON:API documents.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonApi
