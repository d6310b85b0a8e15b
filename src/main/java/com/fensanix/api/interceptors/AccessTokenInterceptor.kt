/*
 * Adds the stored user token as an access_token query parameter to calls whose Retrofit method
 * carries RequiresAuth or OptionalAuth, found through the request's Invocation tag. Calls with
 * neither annotation, or with no Invocation tag, pass through unchanged. A RequiresAuth call with
 * a blank token never reaches the network and gets a locally built 401 instead.
 */
package com.fensanix.api.interceptors

import android.content.Context
import com.fensanix.api.OptionalAuth
import com.fensanix.api.RequiresAuth
import com.fensanix.core.data.di.coreDataComponent
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Invocation

class AccessTokenInterceptor(context: Context) : Interceptor {

    private val appContext: Context = context.applicationContext

    override fun intercept(chain: Interceptor.Chain): Response {
        val httpInvocation = chain.request().tag(Invocation::class.java)
        if (httpInvocation != null) {
            val requiresAuth = httpInvocation.method().getAnnotation(RequiresAuth::class.java)
            val optionalAuth = httpInvocation.method().getAnnotation(OptionalAuth::class.java)
            if (requiresAuth != null || optionalAuth != null) {
                // orEmpty turns a missing token into an empty string, so the blank checks below
                // treat a missing token and a blank one the same way.
                val token = coreDataComponent().userRepository().getToken().orEmpty()
                // NOTE if `requiresAuth` is present, but `optionalAuth` is not and the token is blank,
                // then don't bother with the external call - just return a 401
                // response manually.
                if ((requiresAuth?.let { token.isNotBlank() } == true || optionalAuth != null)) {
                    val builder = chain
                        .request()
                        .url
                        .newBuilder()

                    if (token.isNotBlank()) {
                        // setQueryParameter replaces any access_token already in the URL rather
                        // than appending a second one.
                        builder.setQueryParameter("access_token", token)
                    }

                    val requestBuilder = chain
                        .request()
                        .newBuilder()
                        .url(builder.build())
                    return chain.proceed(requestBuilder.build())
                } else if (token.isBlank()) {
                    // The synthetic response keeps the original request and uses an empty JSON
                    // object as both body and message.
                    return Response.Builder()
                        .protocol(Protocol.HTTP_1_1)
                        .request(chain.request())
                        .code(401)
                        .body(
                            "{}".toByteArray().toResponseBody(
                                "application/json".toMediaTypeOrNull()
                            )
                        )
                        .addHeader("content-type", "application/json")
                        .message("{}")
                        .build()
                }
            }
        }

        return chain.proceed(chain.request())
    }
}
