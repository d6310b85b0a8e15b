/*
 * Declares Retrofit suspend calls that fetch a journey plan between an origin and a destination,
 * each returning a Hal body of PlanApiResponseEmbeds and PlanApiResponseLinks wrapped in
 * ApiResponse. The first and third build query parameters on the /plan path, while the second
 * requests whatever URL the caller passes in place of a fixed path.
 */
package com.fensanix.api.features.network.journeyplanner

import com.fensanix.api.ApiResponse
import com.fensanix.api.Hal
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface PlanApiService {

    /**
     * Both leaveAfter and arriveBy are required strings here, and include may be null, since
     * Retrofit leaves null query values out of the request.
     */
    @GET("/plan")
    suspend fun getPlan(
        @Query("origin") origin: String,
        @Query("destination") destination: String,
        @Query("leaveAfter") leaveAfter: String,
        @Query("arriveBy") arriveBy: String,
        @Query("include") include: String? = null,
    ) : ApiResponse<Hal<PlanApiResponseEmbeds, PlanApiResponseLinks>>

    @GET
    suspend fun getPlan(
        @Url url: String?,
    ) : ApiResponse<Hal<PlanApiResponseEmbeds, PlanApiResponseLinks>>

    /**
     * Each element of transportModes is sent as its own options[mode][] parameter. Null options
     * are left out of the request.
     */
    @GET("/plan")
    suspend fun getPlanWithOptions(
        @Query("origin") from: String,
        @Query("destination") to: String,
        @Query("originName") fromName: String?,
        @Query("destinationName") toName: String?,
        @Query("leaveAfter") leaveAfter: String?,
        @Query("arriveBy") arriveBy: String?,
        @Query("include") expand: String? = null,
        @Query("options[walkSpeed]") walkingSpeed: String? = null,
        @Query("options[minimiseWalking]") minimiseWalking: Boolean? = null,
        @Query("options[mode][]") transportModes: List<String>? = null,
    ) : ApiResponse<Hal<PlanApiResponseEmbeds, PlanApiResponseLinks>>

}
