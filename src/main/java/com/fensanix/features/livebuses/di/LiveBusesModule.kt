package com.fensanix.features.livebuses.di

import com.fensanix.api.HalApi
import com.fensanix.api.features.geojson.ShapeApiService
import com.fensanix.api.features.network.vehicles.VehiclesApiService
import com.fensanix.features.explore.api.provider.LinesProvider
import com.fensanix.features.explore.api.provider.ShapesProvider
import com.fensanix.features.explore.api.provider.VehiclesProvider
import com.fensanix.features.livebuses.api.provider.StaticLinesProvider
import com.fensanix.features.livebuses.api.provider.StopShapesProvider
import com.fensanix.framework.di.FeatureScope
import dagger.Module
import dagger.Provides

/**
 * The live buses map follows the vehicles heading to one stop, so its lines are a fixed, empty
 * set and its shapes are those of the stop.
 */
@Module
open class LiveBusesModule {

    @FeatureScope
    @Provides
    @JvmName("providesLinesProvider")
    internal fun providesLinesProvider(): LinesProvider = StaticLinesProvider()

    @FeatureScope
    @Provides
    open fun providesVehiclesProvider(@HalApi api: VehiclesApiService): VehiclesProvider =
        object : VehiclesProvider(api) {}

    @FeatureScope
    @Provides
    open fun providesShapesProvider(@HalApi shapesApi: ShapeApiService): ShapesProvider =
        StopShapesProvider(shapesApi)
}
