package com.fensanix.events.di

import android.content.Context
import com.fensanix.api.HalApi
import com.fensanix.api.features.content.AttractionsApiService
import com.fensanix.api.features.content.RewardsApiService
import com.fensanix.core.ui.delegate.PicassoDelegate
import com.fensanix.features.attractions.di.AttractionsUiModule
import com.fensanix.features.rewards.di.RewardsUiModule
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

/**
 * The events graph's own bindings: the what's-on and rewards UI modules, the image loader their
 * lists share, and the content services, both made from ApiModule's one HAL Retrofit.
 */
@Module
open class EventsModule {

    @Provides
    @Singleton
    open fun providesAttractionsUiModule(context: Context): AttractionsUiModule = AttractionsUiModule(context)

    @Provides
    @Singleton
    open fun providesRewardsUiModule(context: Context): RewardsUiModule = RewardsUiModule(context)

    @Provides
    @Singleton
    open fun providesPicassoDelegate(context: Context): PicassoDelegate = PicassoDelegate(context)

    @Provides
    @Singleton
    @HalApi
    open fun providesAttractionsApiService(@HalApi retrofit: Retrofit): AttractionsApiService =
        retrofit.create(AttractionsApiService::class.java)

    @Provides
    @Singleton
    @HalApi
    open fun providesRewardsApiService(@HalApi retrofit: Retrofit): RewardsApiService =
        retrofit.create(RewardsApiService::class.java)
}
