package com.fensanix.moose.di

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.fensanix.api.HalApi
import com.fensanix.api.JsonApi
import com.fensanix.api.features.network.lines.LinesApiService
import com.fensanix.api.features.network.services.ServicesApiService
import com.fensanix.api.features.network.stops.StopsApiService
import com.fensanix.api.features.network.vehicles.VehiclesApiService
import com.fensanix.api.preference.MapPreferences
import com.fensanix.api.preference.PromptPreferences
import com.fensanix.core.feature.ISearchUiModule
import com.fensanix.core.feature.ITimetablesUiModule
import com.fensanix.core.ui.delegate.PicassoDelegate
import com.fensanix.features.departureboard.di.DeparturesUiModule
import com.fensanix.features.disruptions.di.DisruptionsUiModule
import com.fensanix.features.explore.di.ExploreUiModule
import com.fensanix.features.favourites.di.FavouritesUiModule
import com.fensanix.features.journeyplanner.di.JourneyPlannerUiModule
import com.fensanix.features.linejourney.di.LineJourneyUiModule
import com.fensanix.features.livebuses.di.LiveBusesUiModule
import com.fensanix.features.search.di.SearchUiModule
import com.fensanix.features.services.api.repository.ServicesRepository
import com.fensanix.features.services.di.ServicesUiModule
import com.fensanix.features.timetables.di.TimetablesUiModule
import com.fensanix.framework.di.SharedAppScope
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import retrofit2.Retrofit
import com.fensanix.api.MockMode
import data.mock.api.MockLinesApi

/**
 * The moose graph's own bindings: the UiModules of the network features, the map and prompt
 * preferences, the image loader, the network API services (lines, stops and vehicles on the HAL
 * Retrofit, services on the JSON one) and the ticket advert and shortcut views. Open, so an app
 * can hand out its own subclasses (an app with ticketing overrides the two view providers).
 */
@Module
open class MooseModule {

    @Provides
    @Singleton
    open fun providesDeparturesUiModule(context: Context): DeparturesUiModule = DeparturesUiModule(context)

    @Provides
    @Singleton
    open fun providesDisruptionsUiModule(context: Context): DisruptionsUiModule = DisruptionsUiModule(context)

    @Provides
    @Singleton
    open fun providesExploreUiModule(context: Context): ExploreUiModule = ExploreUiModule(context)

    @Provides
    @Singleton
    open fun providesFavouritesUiModule(context: Context): FavouritesUiModule = FavouritesUiModule(context)

    @Provides
    @Singleton
    open fun providesJourneyPlannerUiModule(context: Context): JourneyPlannerUiModule =
        JourneyPlannerUiModule(context)

    @Provides
    @Singleton
    open fun providesLineJourneyUiModule(context: Context): LineJourneyUiModule = LineJourneyUiModule(context)

    @Provides
    @Singleton
    open fun providesLiveBusesUiModule(context: Context): LiveBusesUiModule = LiveBusesUiModule(context)

    @Provides
    @Singleton
    open fun providesServicesUiModule(context: Context): ServicesUiModule = ServicesUiModule(context)

    @Provides
    @Singleton
    open fun providesTimetablesUiModule(context: Context): ITimetablesUiModule = TimetablesUiModule(context)

    /**
     * The legacy place, stop and line search; the app uses omni-search instead when in preview.
     */
    @Provides
    @Singleton
    open fun providesSearchUiModule(context: Context): ISearchUiModule = SearchUiModule(context)

    @Provides
    @Singleton
    open fun provideMapPreferences(context: Context): MapPreferences = MapPreferences(context)

    @Provides
    @Singleton
    open fun providePromptPreferences(context: Context): PromptPreferences = PromptPreferences(context)

    @Provides
    @Singleton
    open fun providesPicassoDelegate(context: Context): PicassoDelegate = PicassoDelegate(context)

    @Provides
    @Singleton
    @HalApi
    open fun providesLinesApiService(@HalApi retrofit: Retrofit): LinesApiService =
        if (MockMode.on) MockLinesApi() else retrofit.create(LinesApiService::class.java)

    @Provides
    @Singleton
    @HalApi
    open fun providesStopsApiService(@HalApi retrofit: Retrofit): StopsApiService =
        retrofit.create(StopsApiService::class.java)

    @Provides
    @Singleton
    @HalApi
    open fun providesVehiclesApiService(@HalApi retrofit: Retrofit): VehiclesApiService =
        retrofit.create(VehiclesApiService::class.java)

    /**
     * The only service of this graph on the JSON Retrofit.
     */
    @Provides
    @Singleton
    @JsonApi
    open fun providesServicesApiService(@JsonApi retrofit: Retrofit): ServicesApiService =
        retrofit.create(ServicesApiService::class.java)

    @Provides
    @Singleton
    open fun providesServicesRepository(
        @JsonApi servicesApi: ServicesApiService,
        @SharedAppScope externalScope: CoroutineScope
    ): ServicesRepository = ServicesRepository(servicesApi, externalScope)

    /**
     * Network screens alone sell no tickets, so by default the advert slot gets a view that is gone
     * and takes no space. An app with ticketing overrides this with its ticket advert view.
     */
    @Provides
    @TicketAdvertViewProvider
    open fun providesTicketAdvertViewProvider(): (Bundle, ViewGroup) -> View = { _, parent ->
        View(parent.context).apply { visibility = View.GONE }
    }

    /**
     * Like [providesTicketAdvertViewProvider]: gone by default, overridden by an app with ticketing.
     */
    @Provides
    @TicketShortcutViewProvider
    open fun providesTicketShortcutViewProvider(): (Bundle, ViewGroup) -> View = { _, parent ->
        View(parent.context).apply { visibility = View.GONE }
    }
}
