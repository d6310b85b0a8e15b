/*
 * Dagger factory for ServicesApiService that pulls a Retrofit from retrofitProvider on each get
 * and passes it to the module's providesServicesApiService.
 */
package com.fensanix.moose.di;

import com.fensanix.api.features.network.services.ServicesApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class MooseModule_ProvidesServicesApiServiceFactory implements Factory<ServicesApiService> {
  private final MooseModule module;

  private final Provider<Retrofit> retrofitProvider;

  private MooseModule_ProvidesServicesApiServiceFactory(MooseModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ServicesApiService get() {
    // The Retrofit is fetched at call time, so creating the factory does not touch
    // retrofitProvider.
    return providesServicesApiService(module, retrofitProvider.get());
  }

  public static MooseModule_ProvidesServicesApiServiceFactory create(MooseModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MooseModule_ProvidesServicesApiServiceFactory(module, retrofitProvider);
  }

  public static ServicesApiService providesServicesApiService(MooseModule instance,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so get
    // never hands back null.
    return Preconditions.checkNotNullFromProvides(instance.providesServicesApiService(retrofit));
  }
}
