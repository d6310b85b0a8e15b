/*
 * Declares a Retrofit call that fetches stop visits from a URL supplied at call time, sending a
 * cancelled-filter query that defaults to "*".
 */
package com.fensanix.api.features.network.departures

import com.fensanix.api.ApiResponse
import com.fensanix.api.SingleHal
import com.fensanix.api.features.network.stops.StopVisitsApiEmbeds
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface DeparturesApiService {
    @GET
    suspend fun getStopVisits(
        @Url stopVisitLink: String,
        @Query("filter[cancelled]") cancelledFilter: String = "*"
    ): ApiResponse<SingleHal<StopVisitsApiEmbeds>>
}
