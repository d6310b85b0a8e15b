/*
 * Supplies a VehiclesApiService built by MooseModule.providesVehiclesApiService from the Retrofit
 * instance its provider returns. get() fetches Retrofit each time and forwards it, with the held
 * module, to the static helper. That helper throws through Preconditions.checkNotNullFromProvides
 * if the module yields null, so consumers never receive a null service.
 */
package com.fensanix.moose.di;

import com.fensanix.api.features.network.vehicles.VehiclesApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class MooseModule_ProvidesVehiclesApiServiceFactory implements Factory<VehiclesApiService> {
  private final MooseModule module;

  private final Provider<Retrofit> retrofitProvider;

  private MooseModule_ProvidesVehiclesApiServiceFactory(MooseModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VehiclesApiService get() {
    return providesVehiclesApiService(module, retrofitProvider.get());
  }

  public static MooseModule_ProvidesVehiclesApiServiceFactory create(MooseModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MooseModule_ProvidesVehiclesApiServiceFactory(module, retrofitProvider);
  }

  public static VehiclesApiService providesVehiclesApiService(MooseModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesVehiclesApiService(retrofit));
  }
}
