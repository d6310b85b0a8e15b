/*
 * Stamps each outgoing request with the x-passenger-capability header holding the configured
 * string, and leaves the request untouched when that string is empty.
 */
package com.fensanix.api.interceptor

import okhttp3.Interceptor
import okhttp3.Response

internal class CapabilityInterceptor(
    val capabilities: String,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        return if (capabilities.isNotEmpty()) {
            // header() replaces any value already set under this name instead of adding a second
            // one.
            val newRequest = request.newBuilder()
                .header("x-passenger-capability", capabilities)
                .build()
            chain.proceed(newRequest)
        } else {
            chain.proceed(request)
        }
    }

}
