/*
 * Supplies a TopupsApiService by resolving a Retrofit instance on each get() and passing it to
 * CoreDataModule.providesTopupsApiService through the static proxy. The constructor is private, so
 * create() is the only way to get a factory. The module instance given to create() is reused for
 * every call.
 */
package com.fensanix.core.data.di;

import com.fensanix.api.features.ticketing.tickets.TopupsApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class CoreDataModule_ProvidesTopupsApiServiceFactory implements Factory<TopupsApiService>
{
    private final CoreDataModule module;

    private final Provider<Retrofit> retrofitProvider;

    private CoreDataModule_ProvidesTopupsApiServiceFactory( final CoreDataModule module, final Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public TopupsApiService get() {
        // No caching happens here: each call runs the module method again with whatever Retrofit
        // the provider returns.
        return providesTopupsApiService( module, retrofitProvider.get());
    }

    public static CoreDataModule_ProvidesTopupsApiServiceFactory create( final CoreDataModule module, final Provider<Retrofit> retrofitProvider) {
        return new CoreDataModule_ProvidesTopupsApiServiceFactory( module, retrofitProvider);
    }

    /** Proxies {@link CoreDataModule#providesTopupsApiService(Retrofit)}. */
    public static TopupsApiService providesTopupsApiService( final CoreDataModule instance, final Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides( instance.providesTopupsApiService( retrofit));
    }
}
