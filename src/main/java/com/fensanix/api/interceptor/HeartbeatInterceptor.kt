/*
 * Lets each request run first, then checks the finished response. When the request matches an
 * allowed method and path, and the response is a success with a non-empty Date header, it records
 * a heartbeat through the puffin component. The response is returned unchanged in every case.
 */
package com.fensanix.api.interceptor

import android.content.Context
import com.fensanix.puffin.di.puffinComponent
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Records a heartbeat when an allowed request succeeds with a `Date` header.
 */
internal class HeartbeatInterceptor(val context: Context) : Interceptor {
    private val allowRequests = arrayOf(
        "GET" to "/ticketing/users/current/tickets",
    )

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        val path = request.url.encodedPath
        val method = request.method
        // The method compares case-insensitively and the path only has to contain the listed
        // fragment, so a GET to "/ticketing/users/current/tickets/42" also matches.
        allowRequests.firstOrNull { (requestMethod, requestPath) ->
            method.equals(requestMethod, true) && path.contains(requestPath)
        }?.let {
            val dateHeader = response.headers["Date"]
            if (!dateHeader.isNullOrEmpty() && response.isSuccessful) {
                context.puffinComponent().heartbeatRepository().recordHeartbeat()
            }
        }
        return response
    }
}
