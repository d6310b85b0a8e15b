/*
 * For Retrofit methods annotated with DeviceId, sends the Android device id twice, as an
 * x-device-id header and as a deviceId query parameter. Both are skipped when the id is empty.
 * Other requests go through with their URL unchanged.
 */
package com.fensanix.api.interceptors

import android.content.Context
import com.fensanix.api.DeviceId
import com.fensanix.framework.util.androidDeviceId
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

class DeviceInterceptor(context: Context) : Interceptor {

    private val appContext: Context = context.applicationContext

    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain
            .request()
            .url
            .newBuilder()
        // Starts as a copy of the original request and is reassigned below only in the annotated
        // case where the id is non-empty.
        var requestBuilder = chain.request().newBuilder()
            .url(url.build())

        chain.request().tag(Invocation::class.java)?.let { httpInvocation ->
            httpInvocation.method().getAnnotation(DeviceId::class.java)?.let {
                // only attach the device id when one is available
                if (appContext.androidDeviceId().isNotEmpty()) {
                    requestBuilder = requestBuilder.header("x-device-id", appContext.androidDeviceId())
                    // The id is added as returned, without further percent-encoding, after any
                    // existing query parameters.
                    requestBuilder = requestBuilder.url(
                        url.addEncodedQueryParameter("deviceId", appContext.androidDeviceId()).build(),
                    )
                }
            }
        }

        return chain.proceed(requestBuilder.build())
    }
}
