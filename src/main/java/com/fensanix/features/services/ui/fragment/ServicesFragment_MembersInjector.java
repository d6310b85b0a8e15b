/*
 * Supplies a ServicesFragment with a ServicesViewModel.Factory and a ServicesAdapter. create
 * captures a provider for each, and injectMembers resolves them, factory first, and writes the
 * results into the fragment's fields through the static setters.
 */
package com.fensanix.features.services.ui.fragment;

import com.fensanix.features.services.ui.adapter.ServicesAdapter;
import com.fensanix.features.services.ui.viewmodel.ServicesViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ServicesFragment_MembersInjector implements MembersInjector<ServicesFragment> {
  private final Provider<ServicesViewModel.Factory> viewModelFactoryProvider;

  /**
   * This provider is resolved once per injectMembers call, so each injected fragment asks for its
   * own adapter value.
   */
  private final Provider<ServicesAdapter> adapterProvider;

  private ServicesFragment_MembersInjector(
      Provider<ServicesViewModel.Factory> viewModelFactoryProvider,
      Provider<ServicesAdapter> adapterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<ServicesFragment> create(
      Provider<ServicesViewModel.Factory> viewModelFactoryProvider,
      Provider<ServicesAdapter> adapterProvider) {
    return new ServicesFragment_MembersInjector(viewModelFactoryProvider, adapterProvider);
  }

  @Override
  public void injectMembers(ServicesFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectViewModelFactory(ServicesFragment instance,
      ServicesViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The adapter is assigned as given, and a null adapter is stored without any check.
   */
  public static void injectAdapter(ServicesFragment instance, ServicesAdapter adapter) {
    instance.adapter = adapter;
  }
}
