/*
 * Sets the VouchersViewModel.Factory field of a VoucherListFragment. create stores the provider.
 * injectMembers asks it for one factory per call and writes it through injectViewModelFactory,
 * which callers may also use directly.
 */
package com.fensanix.features.vouchers.ui.fragment;

import com.fensanix.features.vouchers.ui.viewmodel.VouchersViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class VoucherListFragment_MembersInjector implements MembersInjector<VoucherListFragment> {
  private final Provider<VouchersViewModel.Factory> viewModelFactoryProvider;

  private VoucherListFragment_MembersInjector(
      Provider<VouchersViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VoucherListFragment> create(
      Provider<VouchersViewModel.Factory> viewModelFactoryProvider) {
    return new VoucherListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VoucherListFragment instance) {
    // Each injection fetches again, so injecting twice replaces the first factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(VoucherListFragment instance,
      VouchersViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
