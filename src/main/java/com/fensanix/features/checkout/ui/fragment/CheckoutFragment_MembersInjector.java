/*
 * Fills three fields of a CheckoutFragment: the Checkout2ViewModel factory and the UI and state
 * presenters. create captures one Provider per field, and injectMembers asks each provider in turn
 * and hands the result to the matching static helper, which assigns the field directly. The
 * helpers let a caller set any single field by hand, for example with a stub presenter in a test.
 */
package com.fensanix.features.checkout.ui.fragment;

import com.fensanix.features.checkout.ui.view.presenter.CheckoutStatePresenter;
import com.fensanix.features.checkout.ui.view.presenter.CheckoutUiPresenter;
import com.fensanix.features.checkout.ui.viewmodel.Checkout2ViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckoutFragment_MembersInjector implements MembersInjector<CheckoutFragment> {
  // Each of the three providers is kept exactly as passed to create and is read only from
  // injectMembers.
  private final Provider<Checkout2ViewModel.Factory> viewModelFactoryProvider;

  private final Provider<CheckoutUiPresenter> uiPresenterProvider;

  private final Provider<CheckoutStatePresenter> statePresenterProvider;

  private CheckoutFragment_MembersInjector(
      Provider<Checkout2ViewModel.Factory> viewModelFactoryProvider,
      Provider<CheckoutUiPresenter> uiPresenterProvider,
      Provider<CheckoutStatePresenter> statePresenterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.uiPresenterProvider = uiPresenterProvider;
    this.statePresenterProvider = statePresenterProvider;
  }

  public static MembersInjector<CheckoutFragment> create(
      Provider<Checkout2ViewModel.Factory> viewModelFactoryProvider,
      Provider<CheckoutUiPresenter> uiPresenterProvider,
      Provider<CheckoutStatePresenter> statePresenterProvider) {
    return new CheckoutFragment_MembersInjector(viewModelFactoryProvider, uiPresenterProvider, statePresenterProvider);
  }

  @Override
  public void injectMembers(CheckoutFragment instance) {
    // Fields are filled in a fixed order: factory first, then UI presenter, then state presenter.
    // Each get runs just before its own assignment, so if one provider throws, the fields before
    // it are already set and the later ones keep their earlier values.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUiPresenter(instance, uiPresenterProvider.get());
    injectStatePresenter(instance, statePresenterProvider.get());
  }

  /**
   * Injects the viewModelFactory property for [CheckoutFragment]
   */
  public static void injectViewModelFactory(CheckoutFragment instance,
      Checkout2ViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Injects the uiPresenter property for [CheckoutFragment]
   */
  public static void injectUiPresenter(CheckoutFragment instance, CheckoutUiPresenter uiPresenter) {
    instance.uiPresenter = uiPresenter;
  }

  /**
   * Injects the statePresenter property for [CheckoutFragment]
   */
  public static void injectStatePresenter(CheckoutFragment instance,
      CheckoutStatePresenter statePresenter) {
    instance.statePresenter = statePresenter;
  }
}
