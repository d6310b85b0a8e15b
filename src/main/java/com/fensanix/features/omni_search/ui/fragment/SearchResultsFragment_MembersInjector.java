/*
 * Fills two fields of a search results fragment, its view-model factory and its adapter, from
 * providers captured by create. injectMembers reads one value from each provider and passes it to
 * the matching static setter, which assigns the field directly. Either setter can also be called
 * alone to set just one field.
 */
package com.fensanix.features.omni_search.ui.fragment;

import com.fensanix.features.omni_search.ui.adapter.SearchAdapter;
import com.fensanix.features.omni_search.ui.viewmodel.SearchViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SearchResultsFragment_MembersInjector implements MembersInjector<SearchResultsFragment> {
  private final Provider<SearchViewModel.Factory> viewModelFactoryProvider;

  private final Provider<SearchAdapter> adapterProvider;

  private SearchResultsFragment_MembersInjector(
      Provider<SearchViewModel.Factory> viewModelFactoryProvider,
      Provider<SearchAdapter> adapterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(SearchResultsFragment instance) {
    // Each provider is asked once per call. The factory field is set before the adapter provider
    // is asked, so a failure while getting the adapter leaves the factory already assigned.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static MembersInjector<SearchResultsFragment> create(
      Provider<SearchViewModel.Factory> viewModelFactoryProvider,
      Provider<SearchAdapter> adapterProvider) {
    return new SearchResultsFragment_MembersInjector(viewModelFactoryProvider, adapterProvider);
  }

  public static void injectViewModelFactory(SearchResultsFragment instance,
      SearchViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Assigns the value as given and replaces any earlier adapter, so a null argument leaves the
   * field null.
   */
  public static void injectAdapter(SearchResultsFragment instance, SearchAdapter adapter) {
    instance.adapter = adapter;
  }
}
