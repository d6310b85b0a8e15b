/*
 * Supplies a UserRepository by resolving an OAuthTokenPreference, a LoginApiService and an
 * AccountApiService from three providers and passing them to
 * CoreDataModule.providesUserRepository. The static proxy keeps that same argument order and
 * throws NullPointerException if the module returns null. Instances are created only through
 * create(), because the constructor is private. Each get() call repeats the full resolution.
 */
package com.fensanix.core.data.di;

import com.fensanix.api.features.user.account.AccountApiService;
import com.fensanix.api.features.user.account.LoginApiService;
import com.fensanix.core.data.preferences.OAuthTokenPreference;
import com.fensanix.core.data.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CoreDataModule_ProvidesUserRepositoryFactory implements Factory<UserRepository>
{
    private final CoreDataModule module;

    /**
     * Source of the stored OAuth token preference, which is passed as the repository's first
     * argument.
     */
    private final Provider<OAuthTokenPreference> preferencesProvider;

    private final Provider<LoginApiService> apiServiceProvider;

    private final Provider<AccountApiService> accountApiServiceProvider;

    private CoreDataModule_ProvidesUserRepositoryFactory( final CoreDataModule module, final Provider<OAuthTokenPreference> preferencesProvider, final Provider<LoginApiService> apiServiceProvider, final Provider<AccountApiService> accountApiServiceProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.accountApiServiceProvider = accountApiServiceProvider;
    }

    @Override
    public UserRepository get() {
        // The providers are called in argument order: token preference, login service, account
        // service. In the component, both services come from the same feature API Retrofit and all
        // three providers are cached, so repeated calls pass the same objects.
        return providesUserRepository( module, preferencesProvider.get(), apiServiceProvider.get(), accountApiServiceProvider.get());
    }

    public static CoreDataModule_ProvidesUserRepositoryFactory create( final CoreDataModule module, final Provider<OAuthTokenPreference> preferencesProvider, final Provider<LoginApiService> apiServiceProvider, final Provider<AccountApiService> accountApiServiceProvider) {
        return new CoreDataModule_ProvidesUserRepositoryFactory( module, preferencesProvider, apiServiceProvider, accountApiServiceProvider);
    }

    /** Proxies {@link CoreDataModule#providesUserRepository(OAuthTokenPreference, LoginApiService, AccountApiService)}. */
    public static UserRepository providesUserRepository( final CoreDataModule instance, final OAuthTokenPreference preferences, final LoginApiService apiService, final AccountApiService accountApiService) {
        return Preconditions.checkNotNullFromProvides( instance.providesUserRepository( preferences, apiService, accountApiService));
    }
}
