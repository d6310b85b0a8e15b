/*
 * Sets the view model factory field of a VerificationProcessFragment. create keeps the provider,
 * and injectMembers fetches one factory per call and stores it through injectViewModelFactory.
 * That setter can also be used on its own.
 */
package com.fensanix.features.verification.ui.fragment;

import com.fensanix.features.verification.ui.viewmodel.VerificationsViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class VerificationProcessFragment_MembersInjector implements MembersInjector<VerificationProcessFragment> {
  private final Provider<VerificationsViewModel.Factory> viewModelFactoryProvider;

  private VerificationProcessFragment_MembersInjector(
      Provider<VerificationsViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VerificationProcessFragment> create(
      Provider<VerificationsViewModel.Factory> viewModelFactoryProvider) {
    return new VerificationProcessFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VerificationProcessFragment instance) {
    // A fresh get() on each call. A second injection overwrites the factory set by the first.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(VerificationProcessFragment instance,
      VerificationsViewModel.Factory viewModelFactory) {
    // Direct field write with no null check, so a null factory is stored as given.
    instance.viewModelFactory = viewModelFactory;
  }
}
