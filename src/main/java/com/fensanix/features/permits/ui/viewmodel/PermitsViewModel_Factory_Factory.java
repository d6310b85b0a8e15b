/*
 * Builds the permits view-model factory from a user tickets repository and a user repository.
 * create keeps both providers. get asks each provider for a value, tickets first, and hands both
 * to newInstance, which calls the factory constructor, so a fresh factory is made for each get.
 */
package com.fensanix.features.permits.ui.viewmodel;

import com.fensanix.core.data.repository.UserRepository;
import com.fensanix.core.data.repository.UserTicketsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PermitsViewModel_Factory_Factory implements Factory<PermitsViewModel.Factory> {
  private final Provider<UserTicketsRepository> ticketsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private PermitsViewModel_Factory_Factory(
      Provider<UserTicketsRepository> ticketsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.ticketsRepositoryProvider = ticketsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public PermitsViewModel.Factory get() {
    // Both providers are queried on every get, and nothing is cached here.
    return newInstance(ticketsRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static PermitsViewModel_Factory_Factory create(
      Provider<UserTicketsRepository> ticketsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new PermitsViewModel_Factory_Factory(ticketsRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Lets callers build a factory from repositories they already have, without providers. The
   * argument order is tickets repository, then user repository.
   */
  public static PermitsViewModel.Factory newInstance(UserTicketsRepository ticketsRepository,
      UserRepository userRepository) {
    return new PermitsViewModel.Factory(ticketsRepository, userRepository);
  }
}
