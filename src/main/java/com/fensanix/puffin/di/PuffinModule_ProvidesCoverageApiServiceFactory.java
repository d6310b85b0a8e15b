/*
 * Gives Dagger a CoverageApiService by passing a Retrofit instance to
 * PuffinModule.providesCoverageApiService. Callers either use create and then get, or call the
 * static providesCoverageApiService directly with a module and Retrofit they already hold.
 */
package com.fensanix.puffin.di;

import com.fensanix.api.features.ticketing.coverage.CoverageApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class PuffinModule_ProvidesCoverageApiServiceFactory implements Factory<CoverageApiService> {
  private final PuffinModule module;

  private final Provider<Retrofit> retrofitProvider;

  private PuffinModule_ProvidesCoverageApiServiceFactory(PuffinModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CoverageApiService get() {
    return providesCoverageApiService(module, retrofitProvider.get());
  }

  public static PuffinModule_ProvidesCoverageApiServiceFactory create(PuffinModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PuffinModule_ProvidesCoverageApiServiceFactory(module, retrofitProvider);
  }

  public static CoverageApiService providesCoverageApiService(PuffinModule instance,
      Retrofit retrofit) {
    // Throws a NullPointerException if the module returns null, so every consumer of this binding
    // receives a non-null service.
    return Preconditions.checkNotNullFromProvides(instance.providesCoverageApiService(retrofit));
  }
}
