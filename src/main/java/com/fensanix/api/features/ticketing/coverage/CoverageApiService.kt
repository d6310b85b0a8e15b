package com.fensanix.api.features.ticketing.coverage

import com.fensanix.api.ApiResponse
import com.fensanix.api.SingleHal
import retrofit2.http.GET

interface CoverageApiService {

    /** GET /ticketing/coverage: every coverage tickets can be valid in **/
    @GET("/ticketing/coverage")
    suspend fun getCoverages(): ApiResponse<SingleHal<CoverageApiEmbeds>>
}
