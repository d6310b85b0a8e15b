/*
 * Supplies networking objects to the Dagger graph: a shared OkHttp builder with a response cache
 * and interceptors, and two Retrofit setups, one for HAL and one for JSON:API. Each setup has its
 * own converters plus the NetworkResponseAdapterFactory. The base URL is kept in a companion field
 * set by the constructor, and open providers let a subclass replace the URL, interceptors or
 * ShapeApiService.
 */
package com.fensanix.api.di

import android.content.Context
import com.fensanix.api.ApiUrl
import com.fensanix.api.HalApi
import com.fensanix.api.Interceptors
import com.fensanix.api.JsonApi
import com.fensanix.api.adapter.NetworkResponseAdapterFactory
import com.fensanix.api.features.geojson.ShapeApiService
import com.fensanix.api.interceptor.LocaleInterceptor
import com.fensanix.api.serialiser.JsonConverter
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import java.io.File
import javax.inject.Singleton
import jsonapi.retrofit.DocumentConverterFactory
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module
open class ApiModule(_apiUrl: String) {

    /**
     * The URL lives in the companion object, so creating another ApiModule overwrites it for every
     * instance.
     */
    init {
        apiUrl = _apiUrl
    }

    companion object {
        var apiUrl: String = ""
    }

    @Provides
    @ApiUrl
    @Singleton
    open fun providesApiUrl(): String {
        return apiUrl
    }

    @Provides
    @Interceptors
    @Singleton
    open fun providesInterceptors(context: Context): List<Interceptor> {
        // There are no extra interceptors by default; a subclass overrides this to add them.
        return listOf()
    }

    @Provides
    @Singleton
    fun providesOkHttpClientBuilder(
        context: Context,
        @Interceptors interceptors: List<Interceptor>
    ): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
        // 10 * 1024 * 1024 gives 10,485,760 bytes of HTTP cache, stored under filesDir/responses.
        val cacheSize = 10 * 1024 * 1024
        val httpCacheDir = File(context.filesDir, "responses")
        val cache = Cache(httpCacheDir, cacheSize.toLong())

        // Supplied interceptors are added before LocaleInterceptor, so they run earlier in the
        // chain.
        interceptors.forEach {
            builder.addInterceptor(it)
        }
        builder.addInterceptor(LocaleInterceptor())
        builder.cache(cache)
        return builder
    }

    // HAL Service
    @Provides
    @HalApi
    @Singleton
    fun providesHalApiRetrofitBuilder(): Retrofit.Builder {
        return Retrofit.Builder()
            .addConverterFactory(JsonConverter.getConverter(Moshi.Builder()))
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
    }

    @Provides
    @HalApi
    @Singleton
    fun providesHalApiOkHttpClient(okHttpClientBuilder: OkHttpClient.Builder): OkHttpClient {
        // The HAL and JSON:API clients are both built from this same singleton builder, so they
        // share its interceptors and cache.
        return okHttpClientBuilder.build()
    }

    @Provides
    @HalApi
    @Singleton
    fun providesHalApiRetrofit(
        @ApiUrl url: String,
        @HalApi okHttpClient: OkHttpClient,
        @HalApi retrofitBuilder: Retrofit.Builder
    ): Retrofit {
        return retrofitBuilder
            .baseUrl(url)
            .client(okHttpClient)
            .build()
    }

    // JSONAPI Service
    @Provides
    @JsonApi
    @Singleton
    fun providesJsonApiRetrofitBuilder(): Retrofit.Builder {
        return Retrofit.Builder()
            .addConverterFactory(DocumentConverterFactory.create())
            .addConverterFactory(JsonConverter.getJsonApiConverter(Moshi.Builder()))
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
    }

    @Provides
    @JsonApi
    @Singleton
    fun providesJsonApiOkHttpClient(okHttpClientBuilder: OkHttpClient.Builder): OkHttpClient {
        return okHttpClientBuilder.build()
    }

    @Provides
    @JsonApi
    @Singleton
    fun providesJsonApiRetrofit(
        @ApiUrl url: String,
        @JsonApi okHttpClient: OkHttpClient,
        @JsonApi retrofitBuilder: Retrofit.Builder
    ): Retrofit {
        return retrofitBuilder
            .baseUrl(url)
            .client(okHttpClient)
            .build()
    }

    // HAL Services
    @Provides
    @Singleton
    @HalApi
    open fun providesShapeApiService(@HalApi retrofit: Retrofit): ShapeApiService {
        return retrofit.create(ShapeApiService::class.java)
    }
}
