/*
 * Supplies a UserPreferenceApiService by resolving a Retrofit instance on each get() and handing
 * it to CoreDataModule.providesUserPreferenceApiService through the static proxy, which rejects a
 * null result. Factories come only from create(), because the constructor is private.
 */
package com.fensanix.core.data.di;

import com.fensanix.api.features.user.terms.UserPreferenceApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class CoreDataModule_ProvidesUserPreferenceApiServiceFactory implements Factory<UserPreferenceApiService>
{
    private final CoreDataModule module;

    private final Provider<Retrofit> retrofitProvider;

    private CoreDataModule_ProvidesUserPreferenceApiServiceFactory( final CoreDataModule module, final Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public UserPreferenceApiService get() {
        // The module method runs on every call. Nothing in this class keeps an earlier result, so
        // repeated get() calls can return different service objects unless the provider is wrapped
        // elsewhere.
        return providesUserPreferenceApiService( module, retrofitProvider.get());
    }

    public static CoreDataModule_ProvidesUserPreferenceApiServiceFactory create( final CoreDataModule module, final Provider<Retrofit> retrofitProvider) {
        return new CoreDataModule_ProvidesUserPreferenceApiServiceFactory( module, retrofitProvider);
    }

    /** Proxies {@link CoreDataModule#providesUserPreferenceApiService(Retrofit)}. */
    public static UserPreferenceApiService providesUserPreferenceApiService( final CoreDataModule instance, final Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides( instance.providesUserPreferenceApiService( retrofit));
    }
}
