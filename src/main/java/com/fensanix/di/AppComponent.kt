/*
 * Declares the app package's singleton-scoped Dagger graph. It is built through Builder: the
 * Context is bound as an instance, and the framework, API, config, core-data and app modules are
 * passed in. The application and LaunchActivity receive field injection through inject. Other code
 * reads features, API URLs, mapping preferences, the operator repository, the about rows and each
 * screen's UI module directly from the graph, and opens the licence and about subcomponents from
 * it.
 */
package com.fensanix.di

import android.content.Context
import com.fensanix.BaseOperatorApplication
import com.fensanix.LaunchActivity
import com.fensanix.api.di.ApiModule
import com.fensanix.api.repository.OperatorRepository
import com.fensanix.config.api.ConfigApiKey
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.ConfigModule
import com.fensanix.core.data.di.CoreDataModule
import com.fensanix.features.about.di.AboutComponent
import com.fensanix.features.about.di.AboutUiModule
import com.fensanix.features.demo.di.DemoUiModule
import com.fensanix.features.licence.di.LicenceComponent
import com.fensanix.features.licence.di.LicenceUiModule
import com.fensanix.features.offboarding.di.DecommissionedUiModule
import com.fensanix.features.update.di.UpdateUiModule
import com.fensanix.framework.di.FrameworkModule
import com.fensanix.framework.ui.AboutItem
import com.fensanix.mapping.api.preference.MappingPreferences
import com.fensanix.puffin.di.PuffinModule
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

/**
 * The app's own graph: the screens of the app package (settings, licences, update, off-boarding,
 * demo), the operator and the worker factory WorkManager builds the ticket workers with.
 */
@Component(
    modules = [
        FrameworkModule::class, ApiModule::class, ConfigModule::class, CoreDataModule::class,
        PuffinModule::class, AppModule::class
    ]
)
@Singleton
interface AppComponent {

    fun inject(activity: LaunchActivity)
    fun inject(application: BaseOperatorApplication)

    fun features(): Map<ConfigFeatureKey, Boolean>
    fun apis(): Map<ConfigApiKey, String>
    fun mappingPrefs(): MappingPreferences
    fun operatorRepository(): OperatorRepository

    /**
     * The settings rows, filled by the application's setupAboutItems.
     */
    fun aboutItems(): ArrayList<AboutItem>

    fun appUiModule(): AppUiModule
    fun decommissionedUiModule(): DecommissionedUiModule
    fun updateUiModule(): UpdateUiModule
    fun licenceUiModule(): LicenceUiModule
    fun aboutUiModule(): AboutUiModule
    fun demoUiModule(): DemoUiModule

    fun licenceComponent(): LicenceComponent
    fun aboutComponent(): AboutComponent

    /**
     * Modules without a setter here, such as PuffinModule, are created by Dagger itself. A module
     * with a setter that cannot be created that way must be set before build, or build throws.
     */
    @Component.Builder
    interface Builder {
        /**
         * Puts the given Context into the graph; the UI module providers in AppModule take it from
         * there.
         */
        @BindsInstance
        fun context(context: Context): Builder
        fun framework(frameworkModule: FrameworkModule): Builder
        fun api(apiModule: ApiModule): Builder
        fun config(configModule: ConfigModule): Builder
        fun coreData(coreDataModule: CoreDataModule): Builder
        fun app(appModule: AppModule): Builder
        fun build(): AppComponent
    }
}
