/*
 * Sets the viewModelFactory field of a VerificationActivity for Dagger, using the single provider
 * of VerificationsViewModel.Factory captured by create.
 */
package com.fensanix.features.verification.ui.activity;

import com.fensanix.features.verification.ui.viewmodel.VerificationsViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class VerificationActivity_MembersInjector implements MembersInjector<VerificationActivity> {
  private final Provider<VerificationsViewModel.Factory> viewModelFactoryProvider;

  private VerificationActivity_MembersInjector(
      Provider<VerificationsViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(VerificationActivity instance) {
    // One factory is fetched on each injectMembers call and written straight to the activity
    // field.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<VerificationActivity> create(
      Provider<VerificationsViewModel.Factory> viewModelFactoryProvider) {
    return new VerificationActivity_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * The static setter lets the field be assigned directly with an existing factory. It does not
   * check for null or for a value that is already set.
   */
  public static void injectViewModelFactory(VerificationActivity instance,
      VerificationsViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
