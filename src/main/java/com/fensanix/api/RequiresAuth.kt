package com.fensanix.api

/**
 * Marks a service method. The call needs a signed-in user: AccessTokenInterceptor adds the user's access_token, and answers 401 itself when there is none.
 * Interceptors read it from the request's retrofit2.Invocation tag.
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RequiresAuth
