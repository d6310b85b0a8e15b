package com.fensanix.config.di

import android.content.Context
import com.fensanix.api.ApiUrls
import com.fensanix.api.adapter.NetworkResponseAdapterFactory
import com.fensanix.api.interceptor.LocaleInterceptor
import com.fensanix.api.interceptor.NetworkConnectionInterceptor
import com.fensanix.api.loader.AppConfigLoader
import com.fensanix.api.serialiser.JsonConverter
import com.fensanix.config.api.ConfigApiKey
import com.fensanix.config.api.ConfigApiService
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.api.ConfigLoader
import com.fensanix.config.api.ConfigRepository
import com.fensanix.config.api.ConfigSettingKey
import com.fensanix.config.api.ConfigSettingValueKey
import com.fensanix.config.api.ConfigTokenKey
import com.fensanix.framework.BaseFrameworkApplication
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The remote config: its own Retrofit on the config API, the local loader (bundled
 * assets/config.json, then the newer configs stored in the files folder), and the values read from
 * it. [context] is the application's, which the loader reads the config files with; a module made
 * without one, as the component's builder makes when given none, uses the running application.
 */
@Module
open class ConfigModule(private val context: Context? = null) {

    /** The config API's base URL: BuildConfig.CONFIG_API, or the operator.api.url override. */
    @Provides
    open fun providesConfigApi(): String = ApiUrls.configApiUrl()

    @Provides
    open fun providesOkHttpClientBuilder(context: Context): OkHttpClient.Builder =
        OkHttpClient.Builder()
            .addInterceptor(NetworkConnectionInterceptor(context))
            .addInterceptor(LocaleInterceptor())

    @Provides
    open fun providesOkHttpClient(builder: OkHttpClient.Builder): OkHttpClient = builder.build()

    @Provides
    open fun providesRetrofitBuilder(): Retrofit.Builder = Retrofit.Builder()
        .addConverterFactory(JsonConverter.getConverter(Moshi.Builder()))
        .addCallAdapterFactory(NetworkResponseAdapterFactory())

    @Provides
    open fun providesRetrofit(
        url: String,
        okHttpClient: OkHttpClient,
        retrofitBuilder: Retrofit.Builder
    ): Retrofit = retrofitBuilder
        .baseUrl(url)
        .client(okHttpClient)
        .build()

    @Provides
    open fun providesConfigApiService(retrofit: Retrofit): ConfigApiService =
        retrofit.create(ConfigApiService::class.java)

    @Provides
    open fun providesConfigLoader(): ConfigLoader =
        AppConfigLoader((context ?: BaseFrameworkApplication.appContext).applicationContext)

    @Provides
    @ConfigScope
    open fun providesConfigScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Provides
    open fun providesConfigRepository(
        api: ConfigApiService,
        loader: ConfigLoader,
        @ConfigScope scope: CoroutineScope
    ): ConfigRepository = ConfigRepository(api, loader, scope)

    /** Features in preview are shown when the featurePreview flag is on. */
    @Provides
    open fun providesPreview(repo: ConfigRepository): Boolean =
        repo.configFeatures()[ConfigFeatureKey.featurePreview] == true

    @Provides
    @Config
    open fun providesConfigApis(repo: ConfigRepository): Map<ConfigApiKey, String> = repo.configApis()

    @Provides
    @Config
    open fun providesConfigTokens(repo: ConfigRepository): Map<ConfigTokenKey, String> = repo.configTokens()

    @Provides
    @Config
    open fun providesConfigFeatures(repo: ConfigRepository): Map<ConfigFeatureKey, Boolean> = repo.configFeatures()

    @Provides
    @Config
    open fun providesConfigExperiments(repo: ConfigRepository): Map<String, Boolean> = repo.configExperiments()

    @Provides
    @Config
    open fun providesConfigSettings(
        repo: ConfigRepository
    ): Map<ConfigSettingKey, Map<ConfigSettingValueKey, Any>> = repo.configSettings()
}
