/*
 * Builds a TermsApiService by handing the Retrofit from its provider to
 * UserModule.providesTermsApiService. The Retrofit is fetched anew on each get(), and a null
 * result from the module is rejected.
 */
package com.fensanix.user.di;

import com.fensanix.api.features.user.terms.TermsApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class UserModule_ProvidesTermsApiServiceFactory implements Factory<TermsApiService> {
  private final UserModule module;

  private final Provider<Retrofit> retrofitProvider;

  private UserModule_ProvidesTermsApiServiceFactory(UserModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TermsApiService get() {
    // With the cached Retrofit provider used in DaggerUserComponent, every call passes the same
    // Retrofit instance.
    return providesTermsApiService(module, retrofitProvider.get());
  }

  public static UserModule_ProvidesTermsApiServiceFactory create(UserModule module,
      Provider<Retrofit> retrofitProvider) {
    return new UserModule_ProvidesTermsApiServiceFactory(module, retrofitProvider);
  }

  public static TermsApiService providesTermsApiService(UserModule instance, Retrofit retrofit) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesTermsApiService(retrofit));
  }
}
