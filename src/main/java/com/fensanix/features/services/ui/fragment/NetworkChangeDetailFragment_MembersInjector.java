/*
 * Injects a ServicesViewModel.Factory into the viewModelFactory field of a
 * NetworkChangeDetailFragment. The injector stores one provider and resolves it each time
 * injectMembers runs.
 */
package com.fensanix.features.services.ui.fragment;

import com.fensanix.features.services.ui.viewmodel.ServicesViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NetworkChangeDetailFragment_MembersInjector implements MembersInjector<NetworkChangeDetailFragment> {
  private final Provider<ServicesViewModel.Factory> viewModelFactoryProvider;

  private NetworkChangeDetailFragment_MembersInjector(
      Provider<ServicesViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NetworkChangeDetailFragment> create(
      Provider<ServicesViewModel.Factory> viewModelFactoryProvider) {
    return new NetworkChangeDetailFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NetworkChangeDetailFragment instance) {
    // ServicesFragment's injector uses the same ServicesViewModel.Factory type. Whether both
    // screens get the same instance depends on the provider binding.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(NetworkChangeDetailFragment instance,
      ServicesViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
