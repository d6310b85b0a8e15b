package com.fensanix.api.interceptor

import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

class LocaleInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        val language = Locale.getDefault().toString()
        // Locale.toString gives a form like "en_GB", while Accept-Language expects "en-GB", so
        // underscores become hyphens.
        val languageCode = language.replace("_", "-")
        request.header("Accept-Language", languageCode)
        return chain.proceed(request.build())
    }
}
