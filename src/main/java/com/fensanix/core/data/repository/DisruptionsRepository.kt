/*
 * Fetches network disruption alerts from the disruptions API and wraps each response in a Kotlin
 * Result. Each method switches to DispatcherDelegate.main, makes one api call, and maps
 * ApiResponse.Success to its payload and ApiResponse.Error to a failure carrying its exception.
 * The three list methods check config.screenshotMode first; when it is set, they return an empty
 * success without making any network call.
 */
package com.fensanix.core.data.repository

import com.fensanix.api.ApiResponse
import com.fensanix.api.HalApi
import com.fensanix.api.features.network.disruptions.DisruptionAlert
import com.fensanix.api.features.network.disruptions.DisruptionsApiService
import com.fensanix.config.api.ConfigRepository
import com.fensanix.framework.di.DispatcherDelegate
import javax.inject.Inject
import kotlinx.coroutines.withContext

class DisruptionsRepository @Inject constructor(
    @HalApi val api: DisruptionsApiService,
    val config: ConfigRepository
) {
    /**
     * A missing embeds block or a null alerts list gives an empty successful list, not a failure.
     */
    suspend fun getAllDisruptions(): Result<List<DisruptionAlert>> = withContext(DispatcherDelegate.main) {
        return@withContext if (config.screenshotMode) Result.success(listOf())
        else
            when (val response = api.getDisruptions()) {
                is ApiResponse.Success -> Result.success(response.data.embeds?.alerts ?: emptyList())
                is ApiResponse.Error -> Result.failure(response.exception)
            }
    }

    suspend fun getUrgentDisruptions(): Result<List<DisruptionAlert>> = withContext(DispatcherDelegate.main) {
        return@withContext if (config.screenshotMode) Result.success(listOf())
        else
            when (val response = api.getUrgentDisruptions()) {
                is ApiResponse.Success -> Result.success(response.data.embeds?.alerts ?: emptyList())
                is ApiResponse.Error -> Result.failure(response.exception)
            }
    }

    @Suppress("unused")
    suspend fun getDisruptions(
        href: String?,
        includeFromLinesServed: Boolean = false,
    ):
            Result<List<DisruptionAlert>> = withContext(DispatcherDelegate.main) {
        // When includeFromLinesServed is true, the literal string "includeFromLinesServed" is sent
        // as the second argument; otherwise null is sent. href is passed through unchanged, null
        // included.
        return@withContext if (config.screenshotMode) Result.success(listOf())
        else
            when (val response = api.getDisruptions(href, if (includeFromLinesServed) "includeFromLinesServed" else null)) {
                is ApiResponse.Success -> Result.success(response.data.embeds?.alerts ?: emptyList())
                is ApiResponse.Error -> Result.failure(response.exception)
            }
    }

    @Suppress("unused")
    suspend fun getDisruption(id: String?): Result<DisruptionAlert?> = withContext(DispatcherDelegate.main) {
        // No screenshotMode check is made here, so this calls the api in every mode; a successful
        // response carries the single alert as its data.
        when (val response = api.getDisruption(id)) {
            is ApiResponse.Success -> Result.success(response.data)
            is ApiResponse.Error -> Result.failure(response.exception)
        }
    }
}
