/*
 * Fetches the operator from the API at most once per six-hour window, emitting it only on success
 * and keeping the last check time shared by every collection of the flow.
 */
package com.fensanix.api.repository

import com.fensanix.api.ApiResponse
import com.fensanix.api.HalApi
import com.fensanix.api.features.common.Operator
import com.fensanix.api.service.OperatorApiService
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.joda.time.DateTime

@Singleton
class OperatorRepository @Inject constructor(
    @HalApi val api: OperatorApiService,
) {
    private var lastChecked: Long = 0L

    val operatorFlow: Flow<Operator> = flow {
        val now = DateTime.now()
        // A recent success ends the flow without emitting; with lastChecked at zero the first
        // collection always fetches.
        if (now.millis - lastChecked <= REFRESH_TIMEOUT) return@flow

        val response = api.getOperator()
        if (response is ApiResponse.Success) {
            emit(response.data)
            // Set only on success, so a failed call lets the next collection retry at once.
            lastChecked = now.millis
        }
    }

    companion object {
        private const val REFRESH_TIMEOUT = 6 * 60 * 60 * 1000L // 6 hours
    }
}
