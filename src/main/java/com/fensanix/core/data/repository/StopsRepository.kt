/*
 * Fetches stops and stop visits through the HAL stop and departure services and turns each
 * ApiResponse into a repository result. The single-stop and stop-visit lookups are cold flows that
 * emit one Result per collection. The batch lookup runs its requests in the injected shared scope
 * and folds them into one kotlin.Result.
 */
package com.fensanix.core.data.repository

import com.fensanix.api.ApiResponse
import com.fensanix.api.HalApi
import com.fensanix.api.features.network.departures.DeparturesApiService
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.api.features.network.stops.StopVisit
import com.fensanix.api.features.network.stops.StopsApiService
import com.fensanix.framework.di.SharedAppScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class StopsRepository @Inject constructor(
    @HalApi val stopsApi: StopsApiService,
    @HalApi val departuresApi: DeparturesApiService,
    @SharedAppScope val scope: CoroutineScope,
) {

    sealed class Result {
        data class Error(val apiError: ApiResponse.Error? = null) : Result()
        data class StopResult(val stop: Stop) : Result()
        data class StopVisitsResult(val visits: List<StopVisit>) : Result()
    }

    /**
     * Each collection makes a fresh request and emits exactly one Result, either StopResult or
     * Error.
     */
    fun getStop(href: String): Flow<Result> = flow {
        when (val resp = stopsApi.getStop(href)) {
            is ApiResponse.Success -> {
                emit(Result.StopResult(resp.data))
            }
            is ApiResponse.Error -> {
                emit(Result.Error(resp))
            }
        }
    }

    suspend fun getStops(hrefs: Array<String>): kotlin.Result<List<Stop>> {
        val results = hrefs.indices.map {
            // Requests start in the shared scope, not the caller's, and run concurrently; awaitAll
            // keeps the order of hrefs.
            scope.async {
                stopsApi.getStop(hrefs[it])
            }
        }.awaitAll()
        // Fails with the first error if any of the requests failed
        return results.find { it is ApiResponse.Error }.let {
            if (it == null) {
                // No Error was found, so every response is a Success; three hrefs give three stops
                // in the same order.
                kotlin.Result.success(results.map { res -> (res as ApiResponse.Success<Stop>).data })
            } else {
                kotlin.Result.failure((it as ApiResponse.Error).exception)
            }
        }
    }

    fun getStopVisits(href: String, includeCancelled: Boolean = false): Flow<Result> = flow {
        // Passing "*" asks for cancelled visits too, while "false" leaves them out.
        when (val resp = departuresApi.getStopVisits(href, if (includeCancelled) "*" else "false")) {
            is ApiResponse.Success -> {
                // Missing embeds or visits yield an empty list, so a successful call never emits
                // Error.
                val visits = resp.data.embeds?.visits.orEmpty()
                emit(Result.StopVisitsResult(visits))
            }
            is ApiResponse.Error -> {
                emit(Result.Error(resp))
            }
        }
    }

}
