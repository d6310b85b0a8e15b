/*
 * Builds the AccountViewModel.Factory that the account activity and fragment injectors place in
 * their viewModelFactory fields. It is made from a UserRepository and a UserPreferenceApiService.
 * create captures both providers, get resolves them, and newInstance calls the Factory constructor
 * directly.
 */
package com.fensanix.features.account.ui.viewmodel;

import com.fensanix.api.features.user.terms.UserPreferenceApiService;
import com.fensanix.core.data.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AccountViewModel_Factory_Factory implements Factory<AccountViewModel.Factory> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserPreferenceApiService> prefsServiceProvider;

  private AccountViewModel_Factory_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<UserPreferenceApiService> prefsServiceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.prefsServiceProvider = prefsServiceProvider;
  }

  @Override
  public AccountViewModel.Factory get() {
    // Arguments are resolved in constructor order, repository first and then preferences service,
    // and each get builds a new Factory.
    return newInstance(userRepositoryProvider.get(), prefsServiceProvider.get());
  }

  public static AccountViewModel_Factory_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserPreferenceApiService> prefsServiceProvider) {
    return new AccountViewModel_Factory_Factory(userRepositoryProvider, prefsServiceProvider);
  }

  public static AccountViewModel.Factory newInstance(UserRepository userRepository,
      UserPreferenceApiService prefsService) {
    // No null check is needed here, unlike the module-backed factories, because a constructor call
    // cannot return null.
    return new AccountViewModel.Factory(userRepository, prefsService);
  }
}
