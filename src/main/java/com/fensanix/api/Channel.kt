package com.fensanix.api

/**
 * Marks a service method. The call carries channel=mobile (ChannelInterceptor).
 * Interceptors read it from the request's retrofit2.Invocation tag.
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Channel
