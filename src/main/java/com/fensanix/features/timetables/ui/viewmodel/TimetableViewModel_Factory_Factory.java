/*
 * Provides TimetableViewModel.Factory, a nested factory class, to Dagger by combining a
 * LinesApiService and a FavouritesRepository. create captures both providers, and each get reads
 * them and calls newInstance to construct a new Factory.
 */
package com.fensanix.features.timetables.ui.viewmodel;

import com.fensanix.api.features.network.lines.LinesApiService;
import com.fensanix.core.data.repository.FavouritesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimetableViewModel_Factory_Factory implements Factory<TimetableViewModel.Factory> {
  private final Provider<LinesApiService> apiProvider;

  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  private TimetableViewModel_Factory_Factory(Provider<LinesApiService> apiProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
  }

  @Override
  public TimetableViewModel.Factory get() {
    // A new Factory is built on every get; any sharing has to come from how this binding is
    // scoped.
    return newInstance(apiProvider.get(), favouritesRepositoryProvider.get());
  }

  public static TimetableViewModel_Factory_Factory create(
      Provider<LinesApiService> apiProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider) {
    return new TimetableViewModel_Factory_Factory(apiProvider, favouritesRepositoryProvider);
  }

  /**
   * Builds the factory directly from dependencies already at hand, bypassing the providers.
   */
  public static TimetableViewModel.Factory newInstance(LinesApiService api,
      FavouritesRepository favouritesRepository) {
    return new TimetableViewModel.Factory(api, favouritesRepository);
  }
}
