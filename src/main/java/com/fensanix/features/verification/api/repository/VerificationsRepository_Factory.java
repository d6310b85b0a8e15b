/*
 * Creates VerificationsRepository instances for Dagger from a VerificationApiService, a
 * UserRepository and a CoroutineScope. create stores the three providers. get reads each once, in
 * that order, and forwards the values to newInstance, which calls the repository constructor.
 */
package com.fensanix.features.verification.api.repository;

import com.fensanix.api.features.ticketing.verifications.VerificationApiService;
import com.fensanix.core.data.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class VerificationsRepository_Factory implements Factory<VerificationsRepository> {
  private final Provider<VerificationApiService> apiProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * The scope is handed over as it is; this factory never creates or cancels one.
   */
  private final Provider<CoroutineScope> externalScopeProvider;

  private VerificationsRepository_Factory(Provider<VerificationApiService> apiProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.apiProvider = apiProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  @Override
  public VerificationsRepository get() {
    // The providers are read in argument order: api, then user repository, then scope. Each call
    // yields a new repository.
    return newInstance(apiProvider.get(), userRepositoryProvider.get(), externalScopeProvider.get());
  }

  public static VerificationsRepository_Factory create(Provider<VerificationApiService> apiProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new VerificationsRepository_Factory(apiProvider, userRepositoryProvider, externalScopeProvider);
  }

  /**
   * Constructs the repository directly when all three dependencies are already available.
   */
  public static VerificationsRepository newInstance(VerificationApiService api,
      UserRepository userRepository, CoroutineScope externalScope) {
    return new VerificationsRepository(api, userRepository, externalScope);
  }
}
