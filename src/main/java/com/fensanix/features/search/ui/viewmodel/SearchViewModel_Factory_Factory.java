/*
 * Builds SearchViewModel.Factory objects from three providers: a SearchApiService, a
 * LinesRepository and a FavouritesRepository. create captures the providers, and get() pulls one
 * value from each and passes them to newInstance, which calls the Factory constructor in that
 * argument order.
 */
package com.fensanix.features.search.ui.viewmodel;

import com.fensanix.api.features.search.SearchApiService;
import com.fensanix.core.data.repository.FavouritesRepository;
import com.fensanix.core.data.repository.LinesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchViewModel_Factory_Factory implements Factory<SearchViewModel.Factory> {
  private final Provider<SearchApiService> apiProvider;

  private final Provider<LinesRepository> linesRepositoryProvider;

  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  private SearchViewModel_Factory_Factory(Provider<SearchApiService> apiProvider,
      Provider<LinesRepository> linesRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.linesRepositoryProvider = linesRepositoryProvider;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
  }

  /**
   * Each call resolves all three providers again and builds a new Factory. This class keeps no
   * instance, so every call returns a fresh object.
   */
  @Override
  public SearchViewModel.Factory get() {
    return newInstance(apiProvider.get(), linesRepositoryProvider.get(), favouritesRepositoryProvider.get());
  }

  public static SearchViewModel_Factory_Factory create(Provider<SearchApiService> apiProvider,
      Provider<LinesRepository> linesRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider) {
    return new SearchViewModel_Factory_Factory(apiProvider, linesRepositoryProvider, favouritesRepositoryProvider);
  }

  /**
   * The argument order must match the Factory constructor: the API service, then the lines
   * repository, then the favourites repository.
   */
  public static SearchViewModel.Factory newInstance(SearchApiService api,
      LinesRepository linesRepository, FavouritesRepository favouritesRepository) {
    return new SearchViewModel.Factory(api, linesRepository, favouritesRepository);
  }
}
