package com.fensanix.features.explore.api.provider

import com.fensanix.api.HalApi
import com.fensanix.api.features.network.vehicles.VehiclesApiService
import com.fensanix.framework.di.FeatureScope
import javax.inject.Inject

/**
 * The explore map's vehicles: those of the selected lines within the visible bounds, polled with
 * [VehiclesProvider]'s defaults. Taps on a vehicle need nothing beyond the overlay's own sheet.
 */
@FeatureScope
class LineVehiclesProvider @Inject constructor(
    @HalApi api: VehiclesApiService
) : VehiclesProvider(api)
