/*
 * Supplies a StopsApiService by handing the Retrofit instance from its provider to
 * MooseModule.providesStopsApiService. Retrofit is fetched on each get(), and the result is
 * null-checked before it is returned; create is the only way to build the factory, since the
 * constructor is private.
 */
package com.fensanix.moose.di;

import com.fensanix.api.features.network.stops.StopsApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class MooseModule_ProvidesStopsApiServiceFactory implements Factory<StopsApiService> {
  private final MooseModule module;

  private final Provider<Retrofit> retrofitProvider;

  private MooseModule_ProvidesStopsApiServiceFactory(MooseModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StopsApiService get() {
    // Retrofit is resolved here, not at construction, so building the factory does not build
    // Retrofit.
    return providesStopsApiService(module, retrofitProvider.get());
  }

  public static MooseModule_ProvidesStopsApiServiceFactory create(MooseModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MooseModule_ProvidesStopsApiServiceFactory(module, retrofitProvider);
  }

  public static StopsApiService providesStopsApiService(MooseModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesStopsApiService(retrofit));
  }
}
