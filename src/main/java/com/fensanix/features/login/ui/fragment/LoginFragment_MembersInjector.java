/*
 * Injects the UserAuthenticationViewModel.Factory into a LoginFragment through Dagger's
 * MembersInjector contract. The provider captured by create is resolved on each injectMembers
 * call, and the static injectViewModelFactory writes the result into the fragment's
 * viewModelFactory field.
 */
package com.fensanix.features.login.ui.fragment;

import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<UserAuthenticationViewModel.Factory> viewModelFactoryProvider;

  private LoginFragment_MembersInjector(
      Provider<UserAuthenticationViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Calling injectMembers again resolves the provider again and overwrites the field with the
    // new result.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<LoginFragment> create(
      Provider<UserAuthenticationViewModel.Factory> viewModelFactoryProvider) {
    return new LoginFragment_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(LoginFragment instance,
      UserAuthenticationViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
