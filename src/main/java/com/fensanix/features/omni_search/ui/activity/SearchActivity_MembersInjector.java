/*
 * Sets the view-model factory field of a search activity from a provider. create stores the
 * provider, and injectMembers gets a factory from it and passes that to the static setter, which
 * assigns the field directly.
 */
package com.fensanix.features.omni_search.ui.activity;

import com.fensanix.features.omni_search.ui.viewmodel.SearchViewModel;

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
    // The provider is asked again on every call, so each activity gets whatever the provider
    // returns at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<SearchActivity> create(
      Provider<SearchViewModel.Factory> viewModelFactoryProvider) {
    return new SearchActivity_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(SearchActivity instance,
      SearchViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
