/*
 * Hands a RegisterPreferencesFragment its UserAuthenticationViewModel.Factory through Dagger's
 * MembersInjector contract. create keeps the provider, and each injectMembers call resolves it and
 * lets injectViewModelFactory store the result straight into the fragment field.
 */
package com.fensanix.features.login.ui.fragment;

import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RegisterPreferencesFragment_MembersInjector implements MembersInjector<RegisterPreferencesFragment> {
  private final Provider<UserAuthenticationViewModel.Factory> viewModelFactoryProvider;

  private RegisterPreferencesFragment_MembersInjector(
      Provider<UserAuthenticationViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(RegisterPreferencesFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<RegisterPreferencesFragment> create(
      Provider<UserAuthenticationViewModel.Factory> viewModelFactoryProvider) {
    return new RegisterPreferencesFragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * This is a static, plain assignment, so it works without an injector instance. A null fragment
   * raises NullPointerException, and a null factory is kept as is.
   */
  public static void injectViewModelFactory(RegisterPreferencesFragment instance,
      UserAuthenticationViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
