/*
 * Supplies vehicle data for a map screen through the injected service: a polling flow that keeps
 * re-fetching the vehicle list, optionally limited to a map viewport, and a one-shot flow for a
 * single vehicle. The marker, pause and clear hooks do nothing here, so subclasses can override
 * them.
 */
package com.fensanix.features.explore.api.provider

import androidx.appcompat.app.AppCompatActivity
import com.fensanix.api.ApiResponse
import com.fensanix.api.HalApi
import com.fensanix.api.features.network.vehicles.Vehicle
import com.fensanix.api.features.network.vehicles.VehicleFeature
import com.fensanix.api.features.network.vehicles.VehiclesApiResponse
import com.fensanix.api.features.network.vehicles.VehiclesApiService
import com.fensanix.framework.util.asCoordinate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

abstract class VehiclesProvider(@HalApi val api: VehiclesApiService) {
    // Polls the vehicles endpoint every 10 seconds for as long as the collecting coroutine is active.
    open fun provideVehiclesFlow(href: String, viewport: LatLngBounds? = null): Flow<Result<List<VehicleFeature>>> =
        flow {
            // Checking isActive on each pass ends the loop once the collector is cancelled.
            while (currentCoroutineContext().isActive) {
                // The viewport is appended after "?" if href has no query yet, else "&", as two
                // bounds[] pairs: north latitude with west longitude, then south latitude with
                // east longitude. Errors are emitted as failures rather than thrown, so polling
                // goes on.
                when (val response: ApiResponse<VehiclesApiResponse> =
                    api.getVehicles(
                        "$href${if (href.indexOf("?") == -1) "?" else "&"}${
                            viewport?.let {
                                "bounds[]=${it.northeast.latitude.asCoordinate()},${it.southwest.longitude.asCoordinate()}&bounds[]=${it.southwest.latitude.asCoordinate()},${it.northeast.longitude.asCoordinate()}"
                            } ?: ""
                        }"
                    )) {
                    is ApiResponse.Success -> emit(Result.success(response.data.vehicles))
                    is ApiResponse.Error -> emit(Result.failure(response.exception))
                }

                delay(10_000L)
            }
        }

    open fun provideVehicleFlow(id: String): Flow<Vehicle> =
        flow {
            // Only a success emits; on an error the flow completes with no value.
            when (val response: ApiResponse<Vehicle> =
                api.getVehicle(id)) {
                is ApiResponse.Success -> emit(response.data)
                else -> Unit
            }
        }

    open fun vehicleMarkerTapped(
        vehicleFeature: VehicleFeature,
        map: GoogleMap,
        activity: AppCompatActivity
    ): Unit {

    }

    open fun vehicleMarkerDismissed(map: GoogleMap, activity: AppCompatActivity): Unit {}

    open fun pause(): Unit{}

    open fun clear(): Unit{}
}
