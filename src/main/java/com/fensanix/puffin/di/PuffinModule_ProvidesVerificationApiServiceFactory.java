/*
 * Supplies a VerificationApiService to Dagger by passing a Retrofit instance to
 * PuffinModule.providesVerificationApiService. create records the module and the Retrofit
 * provider, and each get resolves the provider and calls the static method.
 */
package com.fensanix.puffin.di;

import com.fensanix.api.features.ticketing.verifications.VerificationApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class PuffinModule_ProvidesVerificationApiServiceFactory implements Factory<VerificationApiService> {
  private final PuffinModule module;

  private final Provider<Retrofit> retrofitProvider;

  private PuffinModule_ProvidesVerificationApiServiceFactory(PuffinModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VerificationApiService get() {
    return providesVerificationApiService(module, retrofitProvider.get());
  }

  public static PuffinModule_ProvidesVerificationApiServiceFactory create(PuffinModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PuffinModule_ProvidesVerificationApiServiceFactory(module, retrofitProvider);
  }

  public static VerificationApiService providesVerificationApiService(PuffinModule instance,
      Retrofit retrofit) {
    // get uses this static method, so a caller holding a module and a Retrofit gets the same null
    // check by calling it directly. A null service ends in a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesVerificationApiService(retrofit));
  }
}
