package com.fensanix.api.features.network.vehicles

import com.fensanix.api.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

interface VehiclesApiService {

    /**
     * The live vehicles behind a link, e.g. a line's vehicles link, with any
     * bounds[]=lat,lng&bounds[]=lat,lng query the caller appends.
     */
    @GET
    suspend fun getVehicles(@Url href: String): ApiResponse<VehiclesApiResponse>

    /** GET /network/vehicles/{id} **/
    @GET("/network/vehicles/{id}")
    suspend fun getVehicle(@Path("id") id: String): ApiResponse<Vehicle>
}
