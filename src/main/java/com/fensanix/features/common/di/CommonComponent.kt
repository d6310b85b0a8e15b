/*
 * Declares the singleton Dagger graph for the common feature, built from five modules plus a
 * Context the caller binds through the builder. Once built, it injects OperatorDetailsActivity and
 * hands out the singleton CommonUiModule.
 */
package com.fensanix.features.common.di

import android.content.Context
import com.fensanix.api.di.ApiModule
import com.fensanix.config.di.ConfigModule
import com.fensanix.core.data.di.CoreDataModule
import com.fensanix.features.common.operator.ui.activity.OperatorDetailsActivity
import com.fensanix.framework.di.FrameworkModule
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton @Component(modules = [
    ApiModule::class,
    ConfigModule::class,
    FrameworkModule::class,
    CoreDataModule::class,
    CommonModule::class])
interface CommonComponent {
    fun inject(target: OperatorDetailsActivity)

    fun commonUiModule(): CommonUiModule

    @Component.Builder
    interface Builder {
        fun build(): CommonComponent

        /** The context of this component. */
        @BindsInstance
        fun context(context: Context): Builder

        /**
         * These setters let the caller pass specific module instances in before build().
         */
        fun api(api: ApiModule): Builder
        fun common(module: CommonModule): Builder
        fun config(module: ConfigModule): Builder
        fun coreData(module: CoreDataModule): Builder
        fun framework(module: FrameworkModule): Builder
    }
}
