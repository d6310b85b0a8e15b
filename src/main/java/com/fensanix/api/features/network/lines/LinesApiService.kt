/*
 * Declares Retrofit calls for the lines feature. One call uses a fixed endpoint, and the others
 * follow full URLs taken from earlier responses, such as a LinesDateLink href. Each include entry
 * becomes a repeated include[] query parameter, and an empty list adds none.
 */
package com.fensanix.api.features.network.lines

import com.fensanix.api.ApiResponse
import com.fensanix.api.Hal
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface LinesApiService {

    @GET("/network/lines")
    suspend fun getLines(
        @Query("include[]") include: List<String> = emptyList()
    ): ApiResponse<Hal<LinesApiEmbeds, LinesApiLinks>>

    @GET
    suspend fun getLines(
        @Url linesLink: String,
        @Query("include[]") include: List<String> = emptyList()
    ): ApiResponse<Hal<LinesApiEmbeds, LinesApiLinks>>

    @GET
    suspend fun getLine(
        @Url lineLink: String,
        @Query("include[]") include: List<String> = emptyList()
    ): ApiResponse<Line>

    @GET
    suspend fun getTimetable(@Url timetableLink: String): ApiResponse<Timetable>

    @GET
    suspend fun getAssets(@Url assetsLink: String): ApiResponse<TimetableAssetsApiLinks>
}
