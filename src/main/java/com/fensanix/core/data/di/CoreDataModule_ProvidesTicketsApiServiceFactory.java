/*
 * Supplies a TicketsApiService built from a Retrofit by CoreDataModule.providesTicketsApiService;
 * the private constructor makes create() the sole way to get the factory.
 */
package com.fensanix.core.data.di;

import com.fensanix.api.features.ticketing.tickets.TicketsApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreDataModule_ProvidesTicketsApiServiceFactory implements Factory<TicketsApiService> {
  private final CoreDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  private CoreDataModule_ProvidesTicketsApiServiceFactory(CoreDataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  // Retrofit is resolved at call time, then the module builds the service; every call repeats this
  // unless a DoubleCheck wrapper caches the result.
  @Override
  public TicketsApiService get() {
    return providesTicketsApiService(module, retrofitProvider.get());
  }

  public static CoreDataModule_ProvidesTicketsApiServiceFactory create(CoreDataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CoreDataModule_ProvidesTicketsApiServiceFactory(module, retrofitProvider);
  }

  // A null service from the module is rejected with NullPointerException rather than handed to
  // dependants.
  public static TicketsApiService providesTicketsApiService(CoreDataModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesTicketsApiService(retrofit));
  }
}
