/*
 * Supplies UserRepository instances to Dagger from three providers: OAuthTokenPreference, the
 * login API service and the account API service. create stores them, and get resolves all three in
 * that order and forwards them to newInstance, which constructs the repository. UserRepository is
 * itself a constructor dependency of the favourites, top-ups and user tickets repositories.
 */
package com.fensanix.core.data.repository;

import com.fensanix.api.features.user.account.AccountApiService;
import com.fensanix.api.features.user.account.LoginApiService;
import com.fensanix.core.data.preferences.OAuthTokenPreference;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserRepository_Factory implements Factory<UserRepository> {
  // Resolved on each get call, so the token preference object passed in depends on how its binding
  // is scoped.
  private final Provider<OAuthTokenPreference> preferencesProvider;

  private final Provider<LoginApiService> loginApiServiceProvider;

  private final Provider<AccountApiService> accountApiServiceProvider;

  private UserRepository_Factory(Provider<OAuthTokenPreference> preferencesProvider,
      Provider<LoginApiService> loginApiServiceProvider,
      Provider<AccountApiService> accountApiServiceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.loginApiServiceProvider = loginApiServiceProvider;
    this.accountApiServiceProvider = accountApiServiceProvider;
  }

  @Override
  public UserRepository get() {
    // Each call constructs a new UserRepository; nothing is cached in this factory.
    return newInstance(preferencesProvider.get(), loginApiServiceProvider.get(), accountApiServiceProvider.get());
  }

  public static UserRepository_Factory create(Provider<OAuthTokenPreference> preferencesProvider,
      Provider<LoginApiService> loginApiServiceProvider,
      Provider<AccountApiService> accountApiServiceProvider) {
    return new UserRepository_Factory(preferencesProvider, loginApiServiceProvider, accountApiServiceProvider);
  }

  public static UserRepository newInstance(OAuthTokenPreference preferencesProvider,
      LoginApiService loginApiService, AccountApiService accountApiService) {
    return new UserRepository(preferencesProvider, loginApiService, accountApiService);
  }
}
