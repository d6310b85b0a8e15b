package com.fensanix.events.di

import android.content.Context
import com.fensanix.api.di.ApiModule
import com.fensanix.config.di.ConfigModule
import com.fensanix.core.ui.delegate.PicassoDelegate
import com.fensanix.events.util.AdvertHelper
import com.fensanix.features.attractions.di.AttractionsComponent
import com.fensanix.features.attractions.di.AttractionsUiModule
import com.fensanix.features.rewards.di.RewardsComponent
import com.fensanix.features.rewards.di.RewardsUiModule
import com.fensanix.framework.di.FrameworkModule
import com.fensanix.mapping.di.MappingModule
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

/**
 * Singleton graph of the content features: what's on (events and attractions) and rewards. The
 * screens are injected through the two feature sub-components, each call of which makes a new one.
 */
@Singleton
@Component(
    modules = [
        FrameworkModule::class,
        ApiModule::class,
        ConfigModule::class,
        MappingModule::class,
        EventsModule::class
    ]
)
interface EventsComponent {

    fun attractionsUiModule(): AttractionsUiModule

    fun rewardsUiModule(): RewardsUiModule

    fun picassoDelegate(): PicassoDelegate

    fun inject(advertHelper: AdvertHelper)

    fun rewardsComponent(): RewardsComponent

    fun attractionsComponent(): AttractionsComponent

    /**
     * The context and the api module must be set; the framework and events modules default to new
     * instances. The config module is accepted for symmetry with the other graphs and not used.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun context(context: Context): Builder

        fun framework(frameworkModule: FrameworkModule): Builder

        fun api(apiModule: ApiModule): Builder

        fun config(configModule: ConfigModule): Builder

        fun events(eventsModule: EventsModule): Builder

        fun build(): EventsComponent
    }
}
