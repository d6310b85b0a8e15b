package com.fensanix.core.data.di

import android.content.Context
import com.fensanix.api.di.ApiModule
import com.fensanix.config.di.ConfigModule
import com.fensanix.core.data.preferences.OAuthTokenPreference
import com.fensanix.core.data.repository.DisruptionsRepository
import com.fensanix.core.data.repository.FavouritesRepository
import com.fensanix.core.data.repository.TopupsRepository
import com.fensanix.core.data.repository.UserRepository
import com.fensanix.core.data.repository.UserTicketsRepository
import com.fensanix.core.data.source.TicketsDatabaseSource
import com.fensanix.framework.di.FrameworkModule
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

/**
 * The data shared by every feature: the signed-in user, their tickets, top-ups and favourites, and
 * the disruptions, each built once per component.
 */
@Singleton
@Component(
    modules = [FrameworkModule::class, ApiModule::class, ConfigModule::class, CoreDataModule::class]
)
interface CoreDataComponent {

    /**
     * The context and the ApiModule must be supplied; the framework, config and core data modules
     * fall back to their defaults.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun context(context: Context): Builder

        fun framework(frameworkModule: FrameworkModule): Builder

        fun api(apiModule: ApiModule): Builder

        fun config(configModule: ConfigModule): Builder

        fun coreData(coreDataModule: CoreDataModule): Builder

        fun build(): CoreDataComponent
    }

    fun favouritesRepository(): FavouritesRepository

    fun disruptionsRepository(): DisruptionsRepository

    fun topupsRepository(): TopupsRepository

    fun userRepository(): UserRepository

    fun ticketsDataSource(): TicketsDatabaseSource

    fun userTicketsRepository(): UserTicketsRepository

    fun oAuthPreference(): OAuthTokenPreference
}
