/*
 * Supplies the search view-model factory with its three dependencies: a search repository, a
 * location repository and a map from feature keys to Boolean flags. create stores the three
 * providers. Each get reads one value from each provider, in that order, and passes them to
 * newInstance, which calls the factory constructor, so every get yields a new factory object.
 */
package com.fensanix.features.omni_search.ui.viewmodel;

import com.fensanix.config.api.ConfigFeatureKey;
import com.fensanix.features.omni_search.api.SearchRepository;
import com.fensanix.mapping.api.repository.LocationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class SearchViewModel_Factory_Factory implements Factory<SearchViewModel.Factory> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Feature switches keyed by config key. The map is passed on exactly as the provider returns it.
   */
  private final Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider;

  private SearchViewModel_Factory_Factory(Provider<SearchRepository> searchRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public SearchViewModel.Factory get() {
    return newInstance(searchRepositoryProvider.get(), locationRepositoryProvider.get(), featuresProvider.get());
  }

  public static SearchViewModel_Factory_Factory create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    return new SearchViewModel_Factory_Factory(searchRepositoryProvider, locationRepositoryProvider, featuresProvider);
  }

  /**
   * Builds a factory from values that are already available, without going through the providers.
   * The arguments must follow the constructor order of search, location, then features.
   */
  public static SearchViewModel.Factory newInstance(SearchRepository searchRepository,
      LocationRepository locationRepository, Map<ConfigFeatureKey, Boolean> features) {
    return new SearchViewModel.Factory(searchRepository, locationRepository, features);
  }
}
