/*
 * Produces an AccountApiService from a Retrofit by delegating to
 * CoreDataModule.providesAccountApiService, through both an instance get() and a static entry
 * point.
 */
package com.fensanix.core.data.di;

import com.fensanix.api.features.user.account.AccountApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreDataModule_ProvidesAccountApiServiceFactory implements Factory<AccountApiService> {
  private final CoreDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  private CoreDataModule_ProvidesAccountApiServiceFactory(CoreDataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  // The Retrofit is fetched from its provider only at call time, so a lazy provider is untouched
  // until the first get(); each call asks the module again.
  @Override
  public AccountApiService get() {
    return providesAccountApiService(module, retrofitProvider.get());
  }

  public static CoreDataModule_ProvidesAccountApiServiceFactory create(CoreDataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CoreDataModule_ProvidesAccountApiServiceFactory(module, retrofitProvider);
  }

  // Static entry for callers already holding a Retrofit; a null from the module becomes a
  // NullPointerException here.
  public static AccountApiService providesAccountApiService(CoreDataModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesAccountApiService(retrofit));
  }
}
