package com.fensanix.api.features.ticketing.tickets

import com.fensanix.api.ApiResponse
import com.fensanix.api.RequiresAuth
import net.callumtaylor.geojson.GeoJsonObject
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * The ticket shop: ticket products by category, for everyone or for the signed-in user.
 */
interface TopupsApiService {

    /**
     * A level of the shop by its link, e.g. /ticketing/topups/{category}; the root by default.
     */
    @GET
    suspend fun getTopups(@Url href: String = "/ticketing/topups"): ApiResponse<TopupsApiResponse>

    /**
     * A level of the shop as the signed-in user sees it, e.g. their favourites through the
     * "topup:favorites" link; their root by default.
     */
    @GET
    @RequiresAuth
    suspend fun getUserTopups(
        @Url href: String = "/ticketing/users/current/topups"
    ): ApiResponse<TopupsApiResponse>

    /** GET /ticketing/topups/{id}: the product as the only embedded topup **/
    @GET("/ticketing/topups/{id}")
    suspend fun getTopupDetails(@Path("id") id: String): ApiResponse<TopupsApiResponse>

    /** GET /ticketing/users/current/topups/{id} **/
    @GET("/ticketing/users/current/topups/{id}")
    @RequiresAuth
    suspend fun getUserTopupDetails(@Path("id") id: String): ApiResponse<TopupsApiResponse>

    /**
     * The GeoJSON area of a product's coverage, from its area link.
     */
    @GET
    suspend fun getCoverageArea(@Url href: String): ApiResponse<GeoJsonObject>
}
