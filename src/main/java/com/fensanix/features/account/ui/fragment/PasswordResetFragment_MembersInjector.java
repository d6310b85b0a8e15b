/*
 * Wires the viewModelFactory field of a PasswordResetFragment from a provider of
 * AccountViewModel.Factory, in the same way as the other account screen injectors here.
 */
package com.fensanix.features.account.ui.fragment;

import com.fensanix.features.account.ui.viewmodel.AccountViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PasswordResetFragment_MembersInjector implements MembersInjector<PasswordResetFragment> {
  private final Provider<AccountViewModel.Factory> viewModelFactoryProvider;

  private PasswordResetFragment_MembersInjector(
      Provider<AccountViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(PasswordResetFragment instance) {
    // The provider is consulted per call and not at construction, so the injector holds no factory
    // of its own between injections.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<PasswordResetFragment> create(
      Provider<AccountViewModel.Factory> viewModelFactoryProvider) {
    return new PasswordResetFragment_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(PasswordResetFragment instance,
      AccountViewModel.Factory viewModelFactory) {
    // Static entry point that lets a component set the field without an injector; it overwrites
    // the previous value and checks nothing.
    instance.viewModelFactory = viewModelFactory;
  }
}
