package com.fensanix.api

/**
 * Marks a service method. The call takes the user's access_token when one is stored (AccessTokenInterceptor), and goes out without it otherwise.
 * Interceptors read it from the request's retrofit2.Invocation tag.
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class OptionalAuth
