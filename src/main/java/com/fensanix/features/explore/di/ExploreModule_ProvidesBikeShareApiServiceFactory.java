/*
 * Supplies the BikeShareApiService for Dagger by delegating to ExploreModule. create binds a
 * module instance and a Retrofit provider, and each get resolves Retrofit and calls the module's
 * providesBikeShareApiService with it.
 */
package com.fensanix.features.explore.di;

import com.fensanix.api.features.network.vehicles.BikeShareApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ExploreModule_ProvidesBikeShareApiServiceFactory implements Factory<BikeShareApiService> {
  private final ExploreModule module;

  private final Provider<Retrofit> retrofitProvider;

  private ExploreModule_ProvidesBikeShareApiServiceFactory(ExploreModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BikeShareApiService get() {
    return providesBikeShareApiService(module, retrofitProvider.get());
  }

  public static ExploreModule_ProvidesBikeShareApiServiceFactory create(ExploreModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ExploreModule_ProvidesBikeShareApiServiceFactory(module, retrofitProvider);
  }

  public static BikeShareApiService providesBikeShareApiService(ExploreModule instance,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null service is never handed out.
    return Preconditions.checkNotNullFromProvides(instance.providesBikeShareApiService(retrofit));
  }
}
