/*
 * Configures the shared API module for this app. It passes the gateway URL from ApiUrls to the
 * ApiModule constructor and supplies the interceptors that ApiModule asks for.
 */
package com.fensanix.di

import android.content.Context
import com.fensanix.R
import com.fensanix.api.ApiUrls
import com.fensanix.api.di.ApiModule
import com.fensanix.api.interceptor.HeartbeatInterceptor
import com.fensanix.api.interceptor.NetworkConnectionInterceptor
import com.fensanix.api.interceptors.AccessTokenInterceptor
import com.fensanix.api.interceptors.ChannelInterceptor
import com.fensanix.api.interceptors.DeviceInterceptor
import com.fensanix.api.interceptors.OAuthInterceptor
import com.fensanix.features.tickets.api.interceptor.BarcodeSupportInterceptor
import com.fensanix.features.update.api.interceptors.AppVersionInterceptor
import okhttp3.Interceptor

/**
 * The operator's gateway (see [ApiUrls]) with the interceptors every app request goes through.
 */
open class AppApiModule : ApiModule(ApiUrls.gatewayUrl()) {

    /**
     * Each call builds a new list with fresh instances. Connectivity comes first and the
     * app-version interceptor last, and the list hands them on in exactly this order.
     */
    override fun providesInterceptors(context: Context): List<Interceptor> = listOf(
        NetworkConnectionInterceptor(context),
        AccessTokenInterceptor(context),
        OAuthInterceptor(context),
        DeviceInterceptor(context),
        ChannelInterceptor(),
        BarcodeSupportInterceptor(),
        HeartbeatInterceptor(context),
        AppVersionInterceptor(context, R.drawable.ic_notification_push)
    )
}
