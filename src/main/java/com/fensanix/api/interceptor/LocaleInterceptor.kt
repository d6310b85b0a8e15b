package com.fensanix.api.interceptor

import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

class LocaleInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        // Accept-Language expects a language tag such as "en-GB" or "zh-Hans-CN", which
        // Locale.toString does not give for scripts or extensions.
        val languageCode = Locale.getDefault().toLanguageTag()
        request.header("Accept-Language", languageCode)
        return chain.proceed(request.build())
    }
}
