/*
 * Declares the singleton-scoped Dagger component that joins the API, config, core data, app and
 * notification modules into one object graph. Callers reach the graph through accessor methods
 * that return feature subcomponents or their builders, UI modules, preference stores, two
 * view-factory lambdas and a Picasso delegate. The three widget configuration activities get their
 * fields through the inject overloads. A graph is made only through the nested Builder, which also
 * binds the Context.
 */
package com.fensanix.moose.di

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.fensanix.api.di.ApiModule
import com.fensanix.api.preference.MapPreferences
import com.fensanix.api.preference.PromptPreferences
import com.fensanix.config.di.ConfigModule
import com.fensanix.core.data.di.CoreDataModule
import com.fensanix.core.data.preferences.FavouritesPreference
import com.fensanix.core.feature.ISearchUiModule
import com.fensanix.core.feature.ITimetablesUiModule
import com.fensanix.core.ui.delegate.PicassoDelegate
import com.fensanix.features.departureboard.di.DeparturesComponent
import com.fensanix.features.departureboard.di.DeparturesUiModule
import com.fensanix.features.disruptions.di.DisruptionsComponent
import com.fensanix.features.disruptions.di.DisruptionsUiModule
import com.fensanix.features.explore.di.ExploreComponent
import com.fensanix.features.explore.di.ExploreUiModule
import com.fensanix.features.favourites.di.FavouritesComponent
import com.fensanix.features.favourites.di.FavouritesUiModule
import com.fensanix.features.journeyplanner.di.JourneyPlannerComponent
import com.fensanix.features.journeyplanner.di.JourneyPlannerUiModule
import com.fensanix.features.linejourney.di.LineJourneyComponent
import com.fensanix.features.linejourney.di.LineJourneyUiModule
import com.fensanix.features.livebuses.di.LiveBusesComponent
import com.fensanix.features.livebuses.di.LiveBusesUiModule
import com.fensanix.features.search.di.SearchComponent
import com.fensanix.features.services.di.ServicesComponent
import com.fensanix.features.services.di.ServicesUiModule
import com.fensanix.features.timetables.di.TimetablesComponent
import com.fensanix.framework.di.FrameworkModule
import com.fensanix.mapping.api.preference.MappingPreferences
import com.fensanix.moose.ui.widget.favouritestop.FavouriteStopWidgetConfigureActivity
import com.fensanix.moose.ui.widget.savedjourney.SavedJourneyWidgetConfigureActivity
import com.fensanix.moose.ui.widget.timetable.FavouriteTimetableWidgetConfigureActivity
import com.fensanix.notifications.di.NotificationModule
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Component(
        modules = [
            ApiModule::class, ConfigModule::class, CoreDataModule::class,
            MooseModule::class,
            NotificationModule::class
        ]
)
@Singleton
interface MooseComponent {

    /**
     * Some features are reached through a subcomponent Builder, so the caller must supply that
     * builder's inputs before calling build. Others, such as servicesComponent, are returned
     * directly because they need no extra inputs.
     */
    fun getDeparturesComponentBuilder(): DeparturesComponent.Builder

    fun departuresUiModule(): DeparturesUiModule

    fun getExploreComponentBuilder(): ExploreComponent.Builder

    fun exploreUiModule(): ExploreUiModule

    /**
     * Use omni-search instead.
     */
    @Deprecated("Replaced by omni-search")
    fun searchComponent(): SearchComponent

    /**
     * Use omni-search instead.
     */
    @Deprecated("Replaced by omni-search")
    fun searchUiModule(): ISearchUiModule


    fun servicesComponent(): ServicesComponent

    fun servicesUiModule(): ServicesUiModule

    fun timetablesComponent(): TimetablesComponent

    fun timetablesUiModule(): ITimetablesUiModule

    fun getJourneyPlannerComponentBuilder(): JourneyPlannerComponent.Builder

    fun journeyPlannerUiModule(): JourneyPlannerUiModule

    fun getLiveBusesComponentBuilder(): LiveBusesComponent.Builder

    fun liveBusesUiModule(): LiveBusesUiModule

    fun getLineJourneyComponentBuilder(): LineJourneyComponent.Builder

    fun lineJourneyUiModule(): LineJourneyUiModule

    fun favouritesComponent(): FavouritesComponent

    fun favouritesUiModule(): FavouritesUiModule

    /**
     * The two qualifiers are needed because both providers share the same function type, (Bundle,
     * ViewGroup) -> View. Without them Dagger could not tell the two bindings apart.
     */
    @TicketAdvertViewProvider
    fun ticketAdvertViewProvider(): (Bundle, ViewGroup) -> View

    @TicketShortcutViewProvider
    fun ticketShortcutViewProvider(): (Bundle, ViewGroup) -> View

    fun disruptionsComponent(): DisruptionsComponent

    fun disruptionsUiModule(): DisruptionsUiModule

    fun inject(activity: FavouriteStopWidgetConfigureActivity)
    fun inject(activity: SavedJourneyWidgetConfigureActivity)
    fun inject(activity: FavouriteTimetableWidgetConfigureActivity)

    fun favouritesPreferences(): FavouritesPreference
    fun mapPreferences(): MapPreferences
    fun mappingPreferences(): MappingPreferences

    fun promptPreferences(): PromptPreferences
    fun picassoDelegate(): PicassoDelegate

    /**
     * Dagger creates modules with an accessible no-argument constructor itself when their setter
     * is not called. A module without such a constructor must be set, or build throws
     * IllegalStateException.
     */
    @Component.Builder
    interface Builder {
        fun coreData(coreData: CoreDataModule): Builder
        fun framework(frameworkModule: FrameworkModule): Builder
        fun config(config: ConfigModule): Builder
        fun api(api: ApiModule): Builder
        fun moose(mooseModule: MooseModule): Builder
        fun notification(notificationModule: NotificationModule): Builder

        @BindsInstance
        fun context(context: Context): Builder

        fun build(): MooseComponent
    }

}
