/*
 * Turns a Retrofit into a DeparturesApiService through
 * CoreDataModule.providesDeparturesApiService; the private constructor leaves create() as the only
 * way to obtain the factory.
 */
package com.fensanix.core.data.di;

import com.fensanix.api.features.network.departures.DeparturesApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreDataModule_ProvidesDeparturesApiServiceFactory implements Factory<DeparturesApiService> {
  private final CoreDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  private CoreDataModule_ProvidesDeparturesApiServiceFactory(CoreDataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  // Each call pulls the current Retrofit and calls the module anew, with no caching at this level,
  // so reuse depends on a DoubleCheck wrapper around the factory.
  @Override
  public DeparturesApiService get() {
    return providesDeparturesApiService(module, retrofitProvider.get());
  }

  public static CoreDataModule_ProvidesDeparturesApiServiceFactory create(CoreDataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CoreDataModule_ProvidesDeparturesApiServiceFactory(module, retrofitProvider);
  }

  // A null result from the module is rejected with NullPointerException rather than passed to
  // dependants.
  public static DeparturesApiService providesDeparturesApiService(CoreDataModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesDeparturesApiService(retrofit));
  }
}
