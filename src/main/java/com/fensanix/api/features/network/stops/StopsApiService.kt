package com.fensanix.api.features.network.stops

import com.fensanix.api.ApiResponse
import com.fensanix.api.SingleHal
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface StopsApiService {

    /**
     * A stop by its link, e.g. /network/stops/{atcoCode}.
     */
    @GET
    suspend fun getStop(@Url href: String): ApiResponse<Stop>

    /**
     * GET /network/stops?bounds[]=nw&bounds[]=se: the stops inside the box between the north-west
     * and south-east corners, each given as "latitude,longitude", optionally narrowed to those
     * matching [search]. A null search is left out of the request.
     */
    @GET("/network/stops")
    suspend fun getStops(
        @Query("search") search: String?,
        @Query("bounds[]") northWest: String,
        @Query("bounds[]") southEast: String
    ): ApiResponse<SingleHal<StopsApiEmbeds>>
}
