/*
 * Declares the singleton-scoped Dagger graph for the search feature, built from the search, API,
 * config, core data and mapping modules. Callers pass module instances and the application context
 * to the builder, then call build. The resulting graph hands out the shared search UI module and
 * fills injected members of the search activity and the results fragment.
 */
package com.fensanix.features.omni_search.di

import android.content.Context
import com.fensanix.api.di.ApiModule
import com.fensanix.config.di.ConfigModule
import com.fensanix.core.data.di.CoreDataModule
import com.fensanix.core.feature.ISearchUiModule
import com.fensanix.features.omni_search.ui.activity.SearchActivity
import com.fensanix.features.omni_search.ui.fragment.SearchResultsFragment
import com.fensanix.framework.di.AppContext
import com.fensanix.framework.di.FrameworkModule
import com.fensanix.mapping.di.MappingModule
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        SearchModule::class,
        ApiModule::class,
        ConfigModule::class,
        CoreDataModule::class,
        MappingModule::class
    ]
)
interface SearchComponent {

    fun searchUiModule(): ISearchUiModule

    // inject(object) methods to enable injection

    fun inject(activity: SearchActivity)

    fun inject(fragment: SearchResultsFragment)

    @Component.Builder
    interface Builder {

        fun framework(
            framework: FrameworkModule
        ): Builder

        // @BindsInstance puts the given Context into the graph under the @AppContext qualifier,
        // which SearchModule's providers request.
        @BindsInstance
        fun context(
            @AppContext context: Context
        ): Builder

        fun api(
            api: ApiModule
        ): Builder

        fun config(
            module: ConfigModule
        ): Builder

        fun coreData(
            module: CoreDataModule
        ): Builder

        fun search(
            module: SearchModule
        ): Builder

        fun build(): SearchComponent
    }
}
