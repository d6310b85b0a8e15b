/*
 * Gives a ManageCardsFragment its CardsViewModel factory. create keeps the Provider it receives,
 * and injectMembers pulls a factory from it and stores it in the fragment's viewModelFactory field
 * through the static helper, which can also be used alone with a factory the caller already has.
 */
package com.fensanix.features.checkout.ui.fragment;

import com.fensanix.features.checkout.ui.viewmodel.CardsViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ManageCardsFragment_MembersInjector implements MembersInjector<ManageCardsFragment> {
  private final Provider<CardsViewModel.Factory> viewModelFactoryProvider;

  private ManageCardsFragment_MembersInjector(
      Provider<CardsViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ManageCardsFragment> create(
      Provider<CardsViewModel.Factory> viewModelFactoryProvider) {
    return new ManageCardsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ManageCardsFragment instance) {
    // One provider lookup per injection; calling injectMembers again on the same fragment
    // overwrites the field with whatever the provider returns then.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Injects the viewModelFactory property for [ManageCardsFragment]
   */
  public static void injectViewModelFactory(ManageCardsFragment instance,
      CardsViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
