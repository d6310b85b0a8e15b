/*
 * Yields a FavouritesApiService from a Retrofit via CoreDataModule.providesFavouritesApiService;
 * the favourites repository factory takes this service type as one of its inputs.
 */
package com.fensanix.core.data.di;

import com.fensanix.api.features.favourites.FavouritesApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreDataModule_ProvidesFavouritesApiServiceFactory implements Factory<FavouritesApiService> {
  private final CoreDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  private CoreDataModule_ProvidesFavouritesApiServiceFactory(CoreDataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  // Retrofit is obtained at call time, then the module builds the service; repeated calls repeat
  // the module call because nothing is stored here.
  @Override
  public FavouritesApiService get() {
    return providesFavouritesApiService(module, retrofitProvider.get());
  }

  public static CoreDataModule_ProvidesFavouritesApiServiceFactory create(CoreDataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CoreDataModule_ProvidesFavouritesApiServiceFactory(module, retrofitProvider);
  }

  // Static path for an already-resolved Retrofit; a null from the module is turned into a
  // NullPointerException.
  public static FavouritesApiService providesFavouritesApiService(CoreDataModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesFavouritesApiService(retrofit));
  }
}
