/*
 * Sets the filtered-list view model factory and the FilteredDisruptionsAdapter on a
 * FilteredDisruptionsFragment that already exists. create stores the two providers. Each
 * injectMembers call resolves them in order, factory then adapter, and writes the results straight
 * into the fragment's fields through the two static helpers.
 */
package com.fensanix.features.disruptions.ui.fragment;

import com.fensanix.features.disruptions.ui.adapter.FilteredDisruptionsAdapter;
import com.fensanix.features.disruptions.ui.viewmodel.FilteredDisruptionsListViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FilteredDisruptionsFragment_MembersInjector implements MembersInjector<FilteredDisruptionsFragment> {
  private final Provider<FilteredDisruptionsListViewModel.Factory> viewModelFactoryProvider;

  private final Provider<FilteredDisruptionsAdapter> adapterProvider;

  private FilteredDisruptionsFragment_MembersInjector(
      Provider<FilteredDisruptionsListViewModel.Factory> viewModelFactoryProvider,
      Provider<FilteredDisruptionsAdapter> adapterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(FilteredDisruptionsFragment instance) {
    // If this provider throws, neither field is set by this call, because the adapter is only
    // fetched after this line.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static MembersInjector<FilteredDisruptionsFragment> create(
      Provider<FilteredDisruptionsListViewModel.Factory> viewModelFactoryProvider,
      Provider<FilteredDisruptionsAdapter> adapterProvider) {
    return new FilteredDisruptionsFragment_MembersInjector(viewModelFactoryProvider, adapterProvider);
  }

  public static void injectViewModelFactory(FilteredDisruptionsFragment instance,
      FilteredDisruptionsListViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Public and static so a caller can set the adapter on its own, without an injector instance.
   * The field must stay package-visible for this write to compile.
   */
  public static void injectAdapter(FilteredDisruptionsFragment instance,
      FilteredDisruptionsAdapter adapter) {
    instance.adapter = adapter;
  }
}
