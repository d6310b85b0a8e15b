/*
 * Supplies a DisruptionsApiService from a Retrofit via the module method
 * providesDisruptionsApiDataSource, offering a provider-driven get() and a static call for
 * resolved arguments.
 */
package com.fensanix.core.data.di;

import com.fensanix.api.features.network.disruptions.DisruptionsApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreDataModule_ProvidesDisruptionsApiDataSourceFactory implements Factory<DisruptionsApiService> {
  private final CoreDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  private CoreDataModule_ProvidesDisruptionsApiDataSourceFactory(CoreDataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  // The Retrofit is resolved on every call, then the module is asked again; this factory keeps no
  // instance, so callers needing one shared service wrap it in DoubleCheck.
  @Override
  public DisruptionsApiService get() {
    return providesDisruptionsApiDataSource(module, retrofitProvider.get());
  }

  public static CoreDataModule_ProvidesDisruptionsApiDataSourceFactory create(CoreDataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CoreDataModule_ProvidesDisruptionsApiDataSourceFactory(module, retrofitProvider);
  }

  // Throws NullPointerException if the module returns null, so dependants never receive a missing
  // service.
  public static DisruptionsApiService providesDisruptionsApiDataSource(CoreDataModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesDisruptionsApiDataSource(retrofit));
  }
}
