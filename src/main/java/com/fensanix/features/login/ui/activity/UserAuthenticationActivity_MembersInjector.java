/*
 * Gives a UserAuthenticationActivity its UserAuthenticationViewModel.Factory through Dagger's
 * MembersInjector contract. create keeps the provider, and injectMembers resolves it once per
 * call. The result goes to injectViewModelFactory, which sets the activity field directly, so that
 * field must be at least package-private.
 */
package com.fensanix.features.login.ui.activity;

import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class UserAuthenticationActivity_MembersInjector implements MembersInjector<UserAuthenticationActivity> {
  private final Provider<UserAuthenticationViewModel.Factory> viewModelFactoryProvider;

  private UserAuthenticationActivity_MembersInjector(
      Provider<UserAuthenticationViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(UserAuthenticationActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<UserAuthenticationActivity> create(
      Provider<UserAuthenticationViewModel.Factory> viewModelFactoryProvider) {
    return new UserAuthenticationActivity_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * This method is static, so the field can be set without an injector object. A null instance
   * throws NullPointerException.
   */
  public static void injectViewModelFactory(UserAuthenticationActivity instance,
      UserAuthenticationViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
