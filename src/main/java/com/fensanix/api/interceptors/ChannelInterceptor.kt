/*
 * Appends channel=mobile to the query of any request whose Retrofit method carries the Channel
 * annotation. All other requests proceed with their URL rebuilt unchanged.
 */
package com.fensanix.api.interceptors

import com.fensanix.api.Channel
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

class ChannelInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain
            .request()
            .url
            .newBuilder()
        val requestBuilder =
            chain.request().newBuilder().url(url.build())

        chain.request().tag(Invocation::class.java)?.let { httpInvocation ->
            httpInvocation.method().getAnnotation(Channel::class.java)?.let {
                // addEncodedQueryParameter appends, so a channel parameter already in the URL
                // stays and a second one is added.
                requestBuilder.url(url.addEncodedQueryParameter("channel", "mobile").build())
            }
        }

        return chain.proceed(requestBuilder.build())
    }
}
