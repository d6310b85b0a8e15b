/*
 * Supplies a Checkout2Activity with its view model factory. create wraps a Provider, and
 * injectMembers takes one factory from it and writes it into the activity's viewModelFactory field
 * through the static helper. That helper can also be called directly with a ready factory, without
 * any provider.
 */
package com.fensanix.features.checkout.ui.activity;

import com.fensanix.features.checkout.ui.viewmodel.Checkout2ViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Checkout2Activity_MembersInjector implements MembersInjector<Checkout2Activity> {
  // Stored unchanged and read only inside injectMembers, never at construction, so the provider
  // may be unable to deliver until injection time.
  private final Provider<Checkout2ViewModel.Factory> viewModelFactoryProvider;

  private Checkout2Activity_MembersInjector(
      Provider<Checkout2ViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<Checkout2Activity> create(
      Provider<Checkout2ViewModel.Factory> viewModelFactoryProvider) {
    return new Checkout2Activity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(Checkout2Activity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Injects the viewModelFactory property for [Checkout2Activity]
   */
  public static void injectViewModelFactory(Checkout2Activity instance,
      Checkout2ViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
