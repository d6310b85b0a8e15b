package com.fensanix.api.features.network.disruptions

import com.fensanix.api.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit API Support class for the disruptions API
 */
interface DisruptionsApiService {
    /**
     * Get a list of [DisruptionAlert]s
     */
    @GET("/network/disruptions")
    suspend fun getDisruptions(): ApiResponse<DisruptionsApiResponse>

    /**
     * Get a list of active urgent [DisruptionAlert]s
     */
    @GET("/network/disruptions?filter[status]=active&filter[urgent]=true")
    suspend fun getUrgentDisruptions(): ApiResponse<DisruptionsApiResponse>

    /**
     * Get a list of [DisruptionAlert]s
     * @param href Url to the API request
     */
    @GET
    suspend fun getDisruptions(
        @Url href: String?,
        @Query("directive[]") directive : String? = null)
            : ApiResponse<DisruptionsApiResponse>

    /**
     * Get details of a single [DisruptionAlert]
     * @param id Id of the disruption message to retrieve
     */
    @GET("/network/disruptions/{id}")
    suspend fun getDisruption(@Path("id") id: String?) : ApiResponse<DisruptionAlert>
}
