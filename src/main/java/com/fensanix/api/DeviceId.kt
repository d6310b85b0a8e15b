package com.fensanix.api

/**
 * Marks a service method. The call carries the device id, as header x-device-id and query parameter deviceId (DeviceInterceptor).
 * Interceptors read it from the request's retrofit2.Invocation tag.
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class DeviceId
