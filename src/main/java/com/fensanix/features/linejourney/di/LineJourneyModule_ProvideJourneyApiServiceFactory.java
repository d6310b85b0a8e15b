/*
 * Supplies JourneyApiService to Dagger by delegating to LineJourneyModule.provideJourneyApiService
 * with a Retrofit taken from retrofitProvider. The module instance is fixed at construction, while
 * Retrofit is fetched again on each get. The module's result is checked for null before it is
 * returned.
 */
package com.fensanix.features.linejourney.di;

import com.fensanix.api.features.network.linejourney.JourneyApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class LineJourneyModule_ProvideJourneyApiServiceFactory implements Factory<JourneyApiService> {
  private final LineJourneyModule module;

  private final Provider<Retrofit> retrofitProvider;

  private LineJourneyModule_ProvideJourneyApiServiceFactory(LineJourneyModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public JourneyApiService get() {
    return provideJourneyApiService(module, retrofitProvider.get());
  }

  public static LineJourneyModule_ProvideJourneyApiServiceFactory create(LineJourneyModule module,
      Provider<Retrofit> retrofitProvider) {
    return new LineJourneyModule_ProvideJourneyApiServiceFactory(module, retrofitProvider);
  }

  /**
   * Preconditions.checkNotNullFromProvides throws a NullPointerException if the module returns
   * null, so a null service never reaches code that injects JourneyApiService.
   */
  public static JourneyApiService provideJourneyApiService(LineJourneyModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideJourneyApiService(retrofit));
  }
}
