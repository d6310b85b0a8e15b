/*
 * Gives a PaymentErrorFragment the same kind of factory the checkout screens use, a
 * Checkout2ViewModel.Factory. create stores the Provider, and injectMembers fetches a factory from
 * it and assigns the fragment's viewModelFactory field through the static helper, which callers
 * may also invoke directly.
 */
package com.fensanix.features.checkout.ui.fragment;

import com.fensanix.features.checkout.ui.viewmodel.Checkout2ViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentErrorFragment_MembersInjector implements MembersInjector<PaymentErrorFragment> {
  private final Provider<Checkout2ViewModel.Factory> viewModelFactoryProvider;

  private PaymentErrorFragment_MembersInjector(
      Provider<Checkout2ViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PaymentErrorFragment> create(
      Provider<Checkout2ViewModel.Factory> viewModelFactoryProvider) {
    return new PaymentErrorFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PaymentErrorFragment instance) {
    // The factory is fetched here rather than in create, so nothing is asked of the provider until
    // a fragment is actually injected.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Injects the viewModelFactory property for [PaymentErrorFragment]
   */
  public static void injectViewModelFactory(PaymentErrorFragment instance,
      Checkout2ViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
