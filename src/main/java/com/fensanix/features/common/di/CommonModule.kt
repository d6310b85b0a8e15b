/*
 * Supplies the common feature's singletons and includes the framework, config and core-data
 * modules so their bindings join the same graph.
 */
package com.fensanix.features.common.di

import android.content.Context
import com.fensanix.config.di.ConfigModule
import com.fensanix.core.data.di.CoreDataModule
import com.fensanix.core.ui.delegate.PicassoDelegate
import com.fensanix.framework.di.AppContext
import com.fensanix.framework.di.FrameworkModule
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module(includes = arrayOf(FrameworkModule::class, ConfigModule::class, CoreDataModule::class))
class CommonModule {

    @Provides @Singleton fun providesCommonUiModule(@AppContext context: Context): CommonUiModule = CommonUiModule(context)

    /**
     * Uses the unqualified Context, which is the one handed to CommonComponent.Builder.context().
     */
    @Provides @Singleton fun providesPicassoDelegate(context: Context): PicassoDelegate = PicassoDelegate(context)
}
