/*
 * Supplies a ManageCardsActivity with a CardsViewModel factory. create stores a Provider, and
 * injectMembers asks it for a factory and passes the result to the static helper, which assigns
 * the activity's viewModelFactory field. Callers holding a factory already can call the helper
 * themselves.
 */
package com.fensanix.features.checkout.ui.activity;

import com.fensanix.features.checkout.ui.viewmodel.CardsViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ManageCardsActivity_MembersInjector implements MembersInjector<ManageCardsActivity> {
  private final Provider<CardsViewModel.Factory> viewModelFactoryProvider;

  private ManageCardsActivity_MembersInjector(
      Provider<CardsViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ManageCardsActivity> create(
      Provider<CardsViewModel.Factory> viewModelFactoryProvider) {
    return new ManageCardsActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ManageCardsActivity instance) {
    // The provider is queried only here, once per call, so create can run before any
    // CardsViewModel.Factory is obtainable, and injecting the same activity twice asks the
    // provider twice.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Injects the viewModelFactory property for [ManageCardsActivity]
   */
  public static void injectViewModelFactory(ManageCardsActivity instance,
      CardsViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
