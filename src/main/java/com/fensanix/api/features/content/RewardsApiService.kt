/*
 * Declares the single Retrofit call that fetches the rewards list from /content/rewards.
 */
package com.fensanix.api.features.content

import com.fensanix.api.ApiResponse
import retrofit2.http.GET

interface RewardsApiService {

    /** GET /content/rewards **/
    @GET("/content/rewards")
    suspend fun getRewards(): ApiResponse<List<Reward>>
}
