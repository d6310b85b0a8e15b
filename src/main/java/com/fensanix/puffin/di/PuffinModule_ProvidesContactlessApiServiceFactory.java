/*
 * Builds ContactlessApiService values for Dagger from a Retrofit instance and leaves the
 * construction to PuffinModule.providesContactlessApiService. create stores the module and the
 * Retrofit provider, and get resolves the provider and passes both to the static method.
 */
package com.fensanix.puffin.di;

import com.fensanix.api.features.ticketing.contactless.ContactlessApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class PuffinModule_ProvidesContactlessApiServiceFactory implements Factory<ContactlessApiService> {
  private final PuffinModule module;

  private final Provider<Retrofit> retrofitProvider;

  private PuffinModule_ProvidesContactlessApiServiceFactory(PuffinModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ContactlessApiService get() {
    // Retrofit is pulled from its provider on every call rather than once in the constructor. The
    // factory therefore keeps nothing between calls, and each get runs the module method again.
    return providesContactlessApiService(module, retrofitProvider.get());
  }

  public static PuffinModule_ProvidesContactlessApiServiceFactory create(PuffinModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PuffinModule_ProvidesContactlessApiServiceFactory(module, retrofitProvider);
  }

  public static ContactlessApiService providesContactlessApiService(PuffinModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesContactlessApiService(retrofit));
  }
}
