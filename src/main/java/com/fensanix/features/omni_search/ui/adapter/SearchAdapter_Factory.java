/*
 * Builds search adapters that need a favourites repository. get takes a repository from the stored
 * provider and passes it to newInstance, which calls the adapter constructor. create wraps a
 * provider, and newInstance can also be called directly with a repository that is already built.
 */
package com.fensanix.features.omni_search.ui.adapter;

import com.fensanix.core.data.repository.FavouritesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchAdapter_Factory implements Factory<SearchAdapter> {
  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  private SearchAdapter_Factory(Provider<FavouritesRepository> favouritesRepositoryProvider) {
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
  }

  @Override
  public SearchAdapter get() {
    // A new adapter is made on every get, because this class keeps no instance between calls.
    return newInstance(favouritesRepositoryProvider.get());
  }

  public static SearchAdapter_Factory create(
      Provider<FavouritesRepository> favouritesRepositoryProvider) {
    return new SearchAdapter_Factory(favouritesRepositoryProvider);
  }

  public static SearchAdapter newInstance(FavouritesRepository favouritesRepository) {
    return new SearchAdapter(favouritesRepository);
  }
}
