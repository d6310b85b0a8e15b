/*
 * Creates a LoginApiService from a Retrofit through CoreDataModule.providesLoginApiService;
 * create() is the only way in because the constructor is private.
 */
package com.fensanix.core.data.di;

import com.fensanix.api.features.user.account.LoginApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreDataModule_ProvidesLoginApiServiceFactory implements Factory<LoginApiService> {
  private final CoreDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  private CoreDataModule_ProvidesLoginApiServiceFactory(CoreDataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  // Retrofit is pulled at call time, so a lazy Retrofit provider is untouched until this runs;
  // each call builds through the module again.
  @Override
  public LoginApiService get() {
    return providesLoginApiService(module, retrofitProvider.get());
  }

  public static CoreDataModule_ProvidesLoginApiServiceFactory create(CoreDataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CoreDataModule_ProvidesLoginApiServiceFactory(module, retrofitProvider);
  }

  // Static entry for a resolved Retrofit; a null service from the module throws
  // NullPointerException.
  public static LoginApiService providesLoginApiService(CoreDataModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesLoginApiService(retrofit));
  }
}
