/*
 * Sets the view-model factory field of the search package's activity from a provider stored by
 * create. injectMembers gets one factory per call and hands it to the static setter. Its
 * SearchViewModel import resolves to the search package, not to the omni_search class of the same
 * name.
 */
package com.fensanix.features.search.ui.activity;

import com.fensanix.features.search.ui.viewmodel.SearchViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchViewModel.Factory> viewModelFactoryProvider;

  private SearchActivity_MembersInjector(
      Provider<SearchViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<SearchActivity> create(
      Provider<SearchViewModel.Factory> viewModelFactoryProvider) {
    return new SearchActivity_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(SearchActivity instance,
      SearchViewModel.Factory viewModelFactory) {
    // Direct field assignment, so the field must be reachable from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
