/*
 * Produces a SearchApiService from a Retrofit by delegating to
 * CoreDataModule.providesSearchApiService, with a provider-driven get() and a static entry point.
 */
package com.fensanix.core.data.di;

import com.fensanix.api.features.search.SearchApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreDataModule_ProvidesSearchApiServiceFactory implements Factory<SearchApiService> {
  private final CoreDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  private CoreDataModule_ProvidesSearchApiServiceFactory(CoreDataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  // The Retrofit is taken from its provider each time and the module is called again; nothing is
  // cached by this factory.
  @Override
  public SearchApiService get() {
    return providesSearchApiService(module, retrofitProvider.get());
  }

  public static CoreDataModule_ProvidesSearchApiServiceFactory create(CoreDataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CoreDataModule_ProvidesSearchApiServiceFactory(module, retrofitProvider);
  }

  // Callable with an already-resolved Retrofit; if the module returns null, NullPointerException
  // is thrown here.
  public static SearchApiService providesSearchApiService(CoreDataModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesSearchApiService(retrofit));
  }
}
