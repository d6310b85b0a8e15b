package com.fensanix.api.interceptor

import android.content.Context
import android.net.ConnectivityManager
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fails a request at once with [NetworkConnectivityError] when the device has no network, so the
 * call ends as ApiResponse.NetworkError instead of waiting for a timeout.
 */
class NetworkConnectionInterceptor(context: Context) : Interceptor {

    private val appContext: Context = context.applicationContext

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isConnected()) {
            throw NetworkConnectivityError()
        }
        return chain.proceed(chain.request())
    }

    private fun isConnected(): Boolean {
        val connectivityManager =
            appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return true
        return connectivityManager.activeNetwork != null
    }

    /** Thrown for a request made while the device has no network connection. */
    class NetworkConnectivityError : IOException("No network connection")
}
