/*
 * Supplies an OperatorApiService by giving the AppModule a Retrofit instance taken from
 * retrofitProvider. The Retrofit object is fetched when get runs, not at create. Each get calls
 * providesOperatorApiService again, and this factory does not reuse an earlier service.
 */
package com.fensanix.di;

import com.fensanix.api.service.OperatorApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvidesOperatorApiServiceFactory implements Factory<OperatorApiService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  private AppModule_ProvidesOperatorApiServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OperatorApiService get() {
    // Retrofit is resolved here, so any setup done by that provider happens before the module
    // method runs.
    return providesOperatorApiService(module, retrofitProvider.get());
  }

  public static AppModule_ProvidesOperatorApiServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidesOperatorApiServiceFactory(module, retrofitProvider);
  }

  /**
   * A null service from the module raises an exception here.
   */
  public static OperatorApiService providesOperatorApiService(AppModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesOperatorApiService(retrofit));
  }
}
