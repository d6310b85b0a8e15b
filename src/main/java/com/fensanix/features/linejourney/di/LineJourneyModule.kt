package com.fensanix.features.linejourney.di

import com.fensanix.api.HalApi
import com.fensanix.api.features.geojson.ShapeApiService
import com.fensanix.api.features.network.linejourney.JourneyApiService
import com.fensanix.api.features.network.vehicles.VehiclesApiService
import com.fensanix.features.explore.api.provider.LinesProvider
import com.fensanix.features.explore.api.provider.ShapesProvider
import com.fensanix.features.explore.api.provider.VehiclesProvider
import com.fensanix.features.linejourney.api.provider.JourneyShapesProvider
import com.fensanix.features.livebuses.api.provider.StaticLinesProvider
import com.fensanix.framework.di.FeatureScope
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import com.fensanix.api.MockMode
import data.mock.api.MockJourneyApi

/**
 * The journey screen follows the vehicles of one journey's line through the journey's own
 * vehicles link, so it needs no chosen lines: its lines provider is a fixed, empty one.
 */
@Module
open class LineJourneyModule {

    @FeatureScope
    @Provides
    open fun provideJourneyApiService(@HalApi retrofit: Retrofit): JourneyApiService =
        if (MockMode.on) MockJourneyApi() else retrofit.create(JourneyApiService::class.java)

    @FeatureScope
    @Provides
    @JvmName("providesLinesProvider")
    internal fun providesLinesProvider(): LinesProvider = StaticLinesProvider()

    @FeatureScope
    @Provides
    open fun providesVehiclesProvider(@HalApi api: VehiclesApiService): VehiclesProvider =
        object : VehiclesProvider(api) {}

    /** Draws the journey's own shape (or a line through its stops). */
    @FeatureScope
    @Provides
    open fun providesShapesProvider(@HalApi shapesApi: ShapeApiService): ShapesProvider =
        JourneyShapesProvider(shapesApi)
}
