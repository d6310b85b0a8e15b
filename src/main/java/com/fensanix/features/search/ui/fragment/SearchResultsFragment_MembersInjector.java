/*
 * Sets the two injectable fields of a SearchResultsFragment: its SearchViewModel.Factory and its
 * LocationRepository. create stores one provider per field, and injectMembers draws one value from
 * each and hands it to the matching static setter, which assigns the field.
 */
package com.fensanix.features.search.ui.fragment;

import com.fensanix.features.search.ui.viewmodel.SearchViewModel;
import com.fensanix.mapping.api.repository.LocationRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SearchResultsFragment_MembersInjector implements MembersInjector<SearchResultsFragment> {
  private final Provider<SearchViewModel.Factory> viewModelFactoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private SearchResultsFragment_MembersInjector(
      Provider<SearchViewModel.Factory> viewModelFactoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  public static MembersInjector<SearchResultsFragment> create(
      Provider<SearchViewModel.Factory> viewModelFactoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new SearchResultsFragment_MembersInjector(viewModelFactoryProvider, locationRepositoryProvider);
  }

  @Override
  public void injectMembers(SearchResultsFragment instance) {
    // The view model factory is written before the location repository, and both are set before
    // injectMembers returns, so code that runs after injection can use either field.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
  }

  public static void injectViewModelFactory(SearchResultsFragment instance,
      SearchViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Because it is static, it can be called with a repository obtained elsewhere, without building
   * an injector.
   */
  public static void injectLocationRepository(SearchResultsFragment instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }
}
