package com.fensanix.mapping.di

import android.content.Context
import com.fensanix.framework.di.AppContext
import com.fensanix.mapping.api.repository.LocationRepository
import com.fensanix.mapping.api.repository.LocationRequestType
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class MappingModule {

    /**
     * One repository per component, so the screens of a component share its listening state.
     */
    @Provides
    @Singleton
    fun providesLocationRepository(@AppContext context: Context): LocationRepository {
        return LocationRepository(context, LocationRequestType.HighAccuracy)
    }
}
