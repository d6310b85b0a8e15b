package com.fensanix.config.api

import com.fensanix.api.ApiResponse
import retrofit2.http.GET

/**
 * The remote config, on the config API (BuildConfig.CONFIG_API).
 */
interface ConfigApiService {

    @GET("config")
    suspend fun getLatestConfig(): ApiResponse<Config>
}
