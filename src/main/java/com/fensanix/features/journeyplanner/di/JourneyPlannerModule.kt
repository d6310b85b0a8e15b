/*
 * A Dagger module that provides the journey planner's PlanApiService and JourneyRepository in
 * FeatureScope, so each scope shares one instance of each. The service is built from the @HalApi
 * Retrofit, and the repository gets it along with context, preferences and config flags.
 */
package com.fensanix.features.journeyplanner.di

import android.content.Context
import com.fensanix.api.HalApi
import com.fensanix.api.features.network.journeyplanner.PlanApiService
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.Config
import com.fensanix.features.journeyplanner.api.preference.JourneyPlannerPreference
import com.fensanix.features.journeyplanner.api.repository.JourneyRepository
import com.fensanix.framework.di.FeatureScope
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class JourneyPlannerModule {
    @FeatureScope
    @Provides
    fun providesJourneyRepository(
        applicationContext: Context,
        @HalApi apiService: PlanApiService,
        prefs: JourneyPlannerPreference,
        @Config features: Map<ConfigFeatureKey, @JvmSuppressWildcards Boolean>
    ) = JourneyRepository(
        applicationContext, prefs, apiService, features
    )

    @HalApi
    @FeatureScope
    @Provides
    fun providesPlanApiService(@HalApi retrofit: Retrofit): PlanApiService = retrofit.create(PlanApiService::class.java)

}
