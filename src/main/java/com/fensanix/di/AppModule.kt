/*
 * Supplies the app graph's own bindings. These are one process-wide list of settings rows, the
 * feature and API maps, the operator service created from the HAL Retrofit instance, and one
 * instance of each screen's UI module built from the bound context. Every method is open, so a
 * subclass can replace a binding.
 */
package com.fensanix.di

import android.content.Context
import com.fensanix.api.HalApi
import com.fensanix.api.service.OperatorApiService
import com.fensanix.config.api.ConfigApiKey
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.features.about.di.AboutUiModule
import com.fensanix.features.licence.di.LicenceUiModule
import com.fensanix.features.offboarding.di.DecommissionedUiModule
import com.fensanix.features.update.di.UpdateUiModule
import com.fensanix.framework.ui.AboutItem
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import javax.inject.Singleton

@Module
open class AppModule {

    /**
     * One list for the process: the application's setupAboutItems refills it and the settings
     * screen shows it.
     */
    private val aboutItems = arrayListOf<AboutItem>()

    /**
     * Returns the same list object on every call, so rows that one holder adds are seen by every
     * other.
     */
    @Provides
    @Singleton
    open fun aboutItems(): ArrayList<AboutItem> = aboutItems

    @Provides
    @Singleton
    open fun providesFeatures(features: Map<ConfigFeatureKey, Boolean>): Map<ConfigFeatureKey, Boolean> = features

    @Provides
    @Singleton
    open fun providesApis(apis: Map<ConfigApiKey, String>): Map<ConfigApiKey, String> = apis

    @Provides
    @Singleton
    open fun providesOperatorApiService(@HalApi retrofit: Retrofit): OperatorApiService =
        retrofit.create(OperatorApiService::class.java)

    @Provides
    @Singleton
    open fun providesAppUiModule(context: Context): AppUiModule = AppUiModule(context)

    @Provides
    @Singleton
    open fun providesDecommissionedUiModule(context: Context): DecommissionedUiModule =
        DecommissionedUiModule(context)

    @Provides
    @Singleton
    open fun providesUpdateUiModule(context: Context): UpdateUiModule = UpdateUiModule(context)

    @Provides
    @Singleton
    open fun providesLicenceUiModule(context: Context): LicenceUiModule = LicenceUiModule(context)

    @Provides
    @Singleton
    open fun providesAboutUiModule(context: Context): AboutUiModule = AboutUiModule(context)
}
