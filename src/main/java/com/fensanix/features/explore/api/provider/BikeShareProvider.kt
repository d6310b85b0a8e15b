/*
 * Polls bike-share data as a cold flow: it fetches the scheme list once, stores it in
 * loadedSchemes, then loops, fetching and emitting each scheme's data and pausing between rounds.
 * A failed scheme-list request emits one failure and ends the flow. Collection runs on
 * DispatcherDelegate.default.
 */
package com.fensanix.features.explore.api.provider

import com.fensanix.api.ApiResponse
import com.fensanix.api.HalApi
import com.fensanix.api.LinkedHal
import com.fensanix.api.features.common.Link
import com.fensanix.api.features.network.vehicles.BikeShareApiResponse
import com.fensanix.api.features.network.vehicles.BikeShareApiService
import com.fensanix.api.features.network.vehicles.BikeShareSchemeApiLinks
import com.fensanix.framework.di.DispatcherDelegate
import com.fensanix.framework.di.FeatureScope
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive

@FeatureScope
class BikeShareProvider @Inject constructor(@HalApi private val service: BikeShareApiService) {

    data class BikeShare(val scheme: String, val response: BikeShareApiResponse)

    /**
     * Schemes as given by the api
     */
    private var loadedSchemes: List<Link> = emptyList()

    /**
     * How often the data is reloaded from the api.
     */
    private val refreshTimeout: Long = 60000

    // Returns results from the API at given refreshTimeout interval.
    fun provideBikesharePoller(): Flow<Result<BikeShare>> = flow {
        val response: ApiResponse<LinkedHal<BikeShareSchemeApiLinks>> = service.getBikeShareSchemes()
        if (response is ApiResponse.Error) {
            emit(Result.failure(response.exception))
            return@flow
        }

        // The cast holds because the error branch above has already returned.
        response as ApiResponse.Success

        // Each new collection overwrites this field, which the provider instance shares.
        loadedSchemes = response.data?.links?.schemes ?: emptyList()

        if (loadedSchemes.isEmpty()) {
            // With no schemes, the flow completes without emitting anything.
            return@flow
        }

        while (true) {
            if (!currentCoroutineContext().isActive) {
                currentCoroutineContext().cancel()
                break
            }

            loadedSchemes.forEach { link ->
                val result = service.getBikeShare(link.href)
                // Failed per-scheme responses are dropped silently, so collectors only ever see
                // successes here.
                if (result is ApiResponse.Success) {
                    emit(Result.success(BikeShare(link.name!!,  result.data!!)))
                }
            }

            // A new round starts 60000 ms after the previous round's requests finish.
            delay(refreshTimeout)
        }
    }.flowOn(DispatcherDelegate.default)
}
