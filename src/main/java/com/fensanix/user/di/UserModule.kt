package com.fensanix.user.di

import android.content.Context
import com.fensanix.api.HalApi
import com.fensanix.api.features.user.terms.TermsApiService
import com.fensanix.core.data.repository.UserRepository
import com.fensanix.features.account.di.AccountUiModule
import com.fensanix.features.login.di.LoginUiModule
import com.fensanix.features.terms.api.preference.TermsPreference
import com.fensanix.features.terms.di.TermsUiModule
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit
import com.fensanix.api.MockMode
import data.mock.api.MockTermsApi

/**
 * The user graph's own parts: the terms acceptance store and service, and the UiModules of the
 * login, account and terms features. Open, so an app can hand out its own subclasses.
 */
@Module
open class UserModule {

    companion object {
        private const val TERMS_PREFERENCES = "com.fensanix.features.terms.preferences"
    }

    /**
     * The accepted terms, in a preferences file of their own, since TermsPreference.clear() wipes
     * the whole file.
     */
    @Provides
    @Singleton
    open fun providesTermsPreferences(context: Context): TermsPreference =
        TermsPreference(context.getSharedPreferences(TERMS_PREFERENCES, Context.MODE_PRIVATE))

    @Provides
    @Singleton
    @HalApi
    open fun providesTermsApiService(@HalApi retrofit: Retrofit): TermsApiService =
        if (MockMode.on) MockTermsApi() else retrofit.create(TermsApiService::class.java)

    @Provides
    @Singleton
    open fun providesAccountUiModule(context: Context, userRepository: UserRepository): AccountUiModule =
        AccountUiModule(context, userRepository)

    @Provides
    @Singleton
    open fun providesLoginUiModule(context: Context, userRepository: UserRepository): LoginUiModule =
        LoginUiModule(context, userRepository)

    @Provides
    @Singleton
    open fun providesTermsUiModule(context: Context): TermsUiModule = TermsUiModule(context)
}
