/*
 * Sets the VouchersViewModel.Factory field of a VoucherRedeemFragment in the same way as the list
 * fragment's injector. create keeps one provider, and injectMembers fetches from it and stores the
 * value via injectViewModelFactory.
 */
package com.fensanix.features.vouchers.ui.fragment;

import com.fensanix.features.vouchers.ui.viewmodel.VouchersViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class VoucherRedeemFragment_MembersInjector implements MembersInjector<VoucherRedeemFragment> {
  private final Provider<VouchersViewModel.Factory> viewModelFactoryProvider;

  private VoucherRedeemFragment_MembersInjector(
      Provider<VouchersViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VoucherRedeemFragment> create(
      Provider<VouchersViewModel.Factory> viewModelFactoryProvider) {
    return new VoucherRedeemFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VoucherRedeemFragment instance) {
    // The provider decides whether both voucher fragments get the same factory instance; nothing
    // here shares it.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(VoucherRedeemFragment instance,
      VouchersViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
