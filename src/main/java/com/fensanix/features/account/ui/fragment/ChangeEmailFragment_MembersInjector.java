/*
 * Gives a ChangeEmailFragment its AccountViewModel.Factory through the viewModelFactory field,
 * resolved from the provider each time injectMembers runs.
 */
package com.fensanix.features.account.ui.fragment;

import com.fensanix.features.account.ui.viewmodel.AccountViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ChangeEmailFragment_MembersInjector implements MembersInjector<ChangeEmailFragment> {
  private final Provider<AccountViewModel.Factory> viewModelFactoryProvider;

  private ChangeEmailFragment_MembersInjector(
      Provider<AccountViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(ChangeEmailFragment instance) {
    // The field is set only when injectMembers is called, so the fragment must not read
    // viewModelFactory before injection has run.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<ChangeEmailFragment> create(
      Provider<AccountViewModel.Factory> viewModelFactoryProvider) {
    return new ChangeEmailFragment_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(ChangeEmailFragment instance,
      AccountViewModel.Factory viewModelFactory) {
    // Writes the field directly, with no null check, replacing any earlier value.
    instance.viewModelFactory = viewModelFactory;
  }
}
