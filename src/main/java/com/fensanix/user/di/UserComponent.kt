package com.fensanix.user.di

import android.content.Context
import com.fensanix.api.di.ApiModule
import com.fensanix.config.di.ConfigModule
import com.fensanix.core.data.di.CoreDataModule
import com.fensanix.features.account.di.AccountComponent
import com.fensanix.features.account.di.AccountUiModule
import com.fensanix.features.login.di.LoginComponent
import com.fensanix.features.login.di.LoginUiModule
import com.fensanix.features.terms.api.preference.TermsPreference
import com.fensanix.features.terms.di.TermsComponent
import com.fensanix.features.terms.di.TermsUiModule
import com.fensanix.framework.di.FrameworkModule
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

/**
 * The user graph: signing in and registering, the account screens and the terms gate. Its
 * feature sub-components share the graph's user repository, terms repository and view model
 * factories.
 */
@Singleton
@Component(
    modules = [FrameworkModule::class, ApiModule::class, ConfigModule::class, CoreDataModule::class, UserModule::class]
)
interface UserComponent {

    /**
     * The context and the ApiModule must be supplied; the core data and user modules fall back to
     * their defaults, and the framework and config modules are not used by this graph.
     */
    @Component.Builder
    interface Builder {
        fun framework(frameworkModule: FrameworkModule): Builder

        fun api(apiModule: ApiModule): Builder

        fun coreData(coreDataModule: CoreDataModule): Builder

        fun user(userModule: UserModule): Builder

        fun config(configModule: ConfigModule): Builder

        @BindsInstance
        fun context(context: Context): Builder

        fun build(): UserComponent
    }

    /** Whether, and which version of, the terms the user accepted on this device. */
    fun termsPreference(): TermsPreference

    fun accountComponent(): AccountComponent

    fun loginComponent(): LoginComponent

    fun termsComponent(): TermsComponent

    fun accountUiModule(): AccountUiModule

    fun loginUiModule(): LoginUiModule

    fun termsUiModule(): TermsUiModule
}
