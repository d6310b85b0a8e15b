/*
 * Builds UserAuthenticationViewModel.Factory objects from three dependencies supplied through
 * Dagger providers. create() stores the providers in a new factory. Each get() then pulls the user
 * repository, the terms repository and the preference service from them, in that order. It passes
 * them to newInstance(), which calls the constructor directly, so newInstance() can also be used
 * without any providers.
 */
package com.fensanix.features.login.ui.viewmodel;

import com.fensanix.api.features.user.terms.UserPreferenceApiService;
import com.fensanix.core.data.repository.UserRepository;
import com.fensanix.features.terms.api.repository.TermsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserAuthenticationViewModel_Factory_Factory implements Factory<UserAuthenticationViewModel.Factory> {
  /**
   * Providers are held rather than their values, so no dependency is requested until get() runs.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<TermsRepository> termsRepositoryProvider;

  private final Provider<UserPreferenceApiService> prefsServiceProvider;

  private UserAuthenticationViewModel_Factory_Factory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<TermsRepository> termsRepositoryProvider,
      Provider<UserPreferenceApiService> prefsServiceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.termsRepositoryProvider = termsRepositoryProvider;
    this.prefsServiceProvider = prefsServiceProvider;
  }

  @Override
  public UserAuthenticationViewModel.Factory get() {
    // Every call asks each provider again and returns a new object, and the arguments must stay in
    // the constructor's parameter order.
    return newInstance(userRepositoryProvider.get(), termsRepositoryProvider.get(), prefsServiceProvider.get());
  }

  public static UserAuthenticationViewModel_Factory_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<TermsRepository> termsRepositoryProvider,
      Provider<UserPreferenceApiService> prefsServiceProvider) {
    return new UserAuthenticationViewModel_Factory_Factory(userRepositoryProvider, termsRepositoryProvider, prefsServiceProvider);
  }

  public static UserAuthenticationViewModel.Factory newInstance(UserRepository userRepository,
      TermsRepository termsRepository, UserPreferenceApiService prefsService) {
    return new UserAuthenticationViewModel.Factory(userRepository, termsRepository, prefsService);
  }
}
