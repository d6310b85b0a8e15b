/*
 * Sets the view model factory and the list adapter on a DisruptionsListFragment that already
 * exists. create wraps the two providers Dagger hands in. Each injectMembers call resolves each
 * provider once and writes the results into the fragment's fields, factory first, then adapter.
 */
package com.fensanix.features.disruptions.ui.fragment;

import com.fensanix.features.disruptions.ui.adapter.DisruptionsAdapter;
import com.fensanix.features.disruptions.ui.viewmodel.DisruptionsListViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DisruptionsListFragment_MembersInjector implements MembersInjector<DisruptionsListFragment> {
  private final Provider<DisruptionsListViewModel.Factory> viewModelFactoryProvider;

  /**
   * Queried on each injection, so two fragments share one adapter only if this provider returns a
   * shared instance.
   */
  private final Provider<DisruptionsAdapter> adapterProvider;

  private DisruptionsListFragment_MembersInjector(
      Provider<DisruptionsListViewModel.Factory> viewModelFactoryProvider,
      Provider<DisruptionsAdapter> adapterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(DisruptionsListFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static MembersInjector<DisruptionsListFragment> create(
      Provider<DisruptionsListViewModel.Factory> viewModelFactoryProvider,
      Provider<DisruptionsAdapter> adapterProvider) {
    return new DisruptionsListFragment_MembersInjector(viewModelFactoryProvider, adapterProvider);
  }

  public static void injectViewModelFactory(DisruptionsListFragment instance,
      DisruptionsListViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * A direct field write, so adapter must not be private; nothing here checks for null.
   */
  public static void injectAdapter(DisruptionsListFragment instance, DisruptionsAdapter adapter) {
    instance.adapter = adapter;
  }
}
