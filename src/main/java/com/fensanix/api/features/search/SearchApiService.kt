/*
 * Declares Retrofit search endpoints: places matching text near a given point, network lines
 * matching text with optional related data to include, and the attraction list. Every result is
 * wrapped in ApiResponse.
 */
package com.fensanix.api.features.search

import com.fensanix.api.ApiResponse
import com.fensanix.api.Hal
import com.fensanix.api.SingleHal
import com.fensanix.api.features.content.Attraction
import com.fensanix.api.features.network.lines.LinesApiEmbeds
import com.fensanix.api.features.network.lines.LinesApiLinks
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchApiService {
    @GET("/places")
    suspend fun searchPlaces(
        @Query("search") searchQuery: String,
        @Query("near") near: String): ApiResponse<SingleHal<SearchResultsApiEmbeds>>

    /**
     * include defaults to null, and Retrofit leaves out a null query parameter, so by default only
     * "search" is sent.
     */
    @GET("/network/lines")
    suspend fun searchLines(
        @Query("search") searchQuery: String,
        @Query("include[]") include: List<String>? = null): ApiResponse<Hal<LinesApiEmbeds, LinesApiLinks>>

    /**
     * This call sends no search text, unlike the two calls above.
     */
    @GET("/content/attractions")
    suspend fun searchAttractions(): ApiResponse<List<Attraction>>
}
