/*
 * Fills two fields of a RegisterFragment through Dagger's MembersInjector contract: its
 * RegistrationViewPresenter and its UserAuthenticationViewModel.Factory. create stores one
 * provider for each. injectMembers resolves them and passes the values to the matching static
 * inject methods, which write the fields directly, so both fields must be at least
 * package-private.
 */
package com.fensanix.features.login.ui.fragment;

import com.fensanix.features.login.ui.view.presenter.RegistrationViewPresenter;
import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RegisterFragment_MembersInjector implements MembersInjector<RegisterFragment> {
  private final Provider<RegistrationViewPresenter> presenterProvider;

  private final Provider<UserAuthenticationViewModel.Factory> viewModelFactoryProvider;

  private RegisterFragment_MembersInjector(
      Provider<RegistrationViewPresenter> presenterProvider,
      Provider<UserAuthenticationViewModel.Factory> viewModelFactoryProvider) {
    this.presenterProvider = presenterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(RegisterFragment instance) {
    // The presenter is resolved and assigned before the view-model factory. If the presenter
    // provider throws, the factory field is never written.
    injectPresenter(instance, presenterProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<RegisterFragment> create(
      Provider<RegistrationViewPresenter> presenterProvider,
      Provider<UserAuthenticationViewModel.Factory> viewModelFactoryProvider) {
    return new RegisterFragment_MembersInjector(presenterProvider, viewModelFactoryProvider);
  }

  public static void injectPresenter(RegisterFragment instance,
      RegistrationViewPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * This is the same kind of direct write as injectPresenter and can be used on its own to replace
   * only the factory.
   */
  public static void injectViewModelFactory(RegisterFragment instance,
      UserAuthenticationViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
