/*
 * Sets the UserAuthenticationViewModel.Factory on a PasswordRecoveryFragment through Dagger's
 * MembersInjector contract. The constructor is private, so only create can build this injector.
 * injectMembers resolves the stored provider and passes the factory to injectViewModelFactory,
 * which assigns the fragment field directly.
 */
package com.fensanix.features.login.ui.fragment;

import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PasswordRecoveryFragment_MembersInjector implements MembersInjector<PasswordRecoveryFragment> {
  private final Provider<UserAuthenticationViewModel.Factory> viewModelFactoryProvider;

  private PasswordRecoveryFragment_MembersInjector(
      Provider<UserAuthenticationViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(PasswordRecoveryFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<PasswordRecoveryFragment> create(
      Provider<UserAuthenticationViewModel.Factory> viewModelFactoryProvider) {
    return new PasswordRecoveryFragment_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(PasswordRecoveryFragment instance,
      UserAuthenticationViewModel.Factory viewModelFactory) {
    // Direct assignment with no check, so a null factory is stored and a null instance throws
    // NullPointerException.
    instance.viewModelFactory = viewModelFactory;
  }
}
