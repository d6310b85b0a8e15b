package com.fensanix.api.features.network.vehicles

import com.fensanix.api.ApiResponse
import com.fensanix.api.LinkedHal
import retrofit2.http.GET
import retrofit2.http.Url

interface BikeShareApiService {

    /** GET /bikeshare/schemes **/
    @GET("/bikeshare/schemes")
    suspend fun getBikeShareSchemes(): ApiResponse<LinkedHal<BikeShareSchemeApiLinks>>

    /**
     * One scheme by its link from [getBikeShareSchemes], e.g. /bikeshare/schemes/{scheme}.
     */
    @GET
    suspend fun getBikeShare(@Url href: String): ApiResponse<BikeShareApiResponse?>
}
