package com.fensanix.api.features.network.linejourney

import com.fensanix.api.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface JourneyApiService {

    /**
     * A journey by its link, the "timetable:journey" link of a stop visit, e.g.
     * /network/journeys/{operator}:{id}.
     */
    @GET
    suspend fun getJourney(@Url journeyLink: String): ApiResponse<Journey>
}
