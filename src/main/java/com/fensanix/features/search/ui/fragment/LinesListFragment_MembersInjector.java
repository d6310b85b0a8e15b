/*
 * Fills the injectable viewModelFactory field of a LinesListFragment: create wraps a provider, and
 * injectMembers asks that provider for a SearchViewModel.Factory and writes it into the fragment.
 */
package com.fensanix.features.search.ui.fragment;

import com.fensanix.features.search.ui.viewmodel.SearchViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LinesListFragment_MembersInjector implements MembersInjector<LinesListFragment> {
  private final Provider<SearchViewModel.Factory> viewModelFactoryProvider;

  private LinesListFragment_MembersInjector(Provider<SearchViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LinesListFragment> create(
      Provider<SearchViewModel.Factory> viewModelFactoryProvider) {
    return new LinesListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LinesListFragment instance) {
    // get() is called once per injected fragment, so whether fragments share one factory depends
    // on how the provider is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(LinesListFragment instance,
      SearchViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
