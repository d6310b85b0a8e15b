/*
 * Supplies CardsViewModel.Factory objects to Dagger: create stores the two dependency providers,
 * and every get call asks each provider for its value and hands both to newInstance, which
 * constructs a new factory, so no instance is cached here.
 */
package com.fensanix.features.checkout.ui.viewmodel;

import com.fensanix.api.features.ticketing.checkout.PaymentsApiService;
import com.fensanix.core.data.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CardsViewModel_Factory_Factory implements Factory<CardsViewModel.Factory> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentsApiService> paymentsApiProvider;

  private CardsViewModel_Factory_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentsApiService> paymentsApiProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.paymentsApiProvider = paymentsApiProvider;
  }

  @Override
  public CardsViewModel.Factory get() {
    // The user repository provider is queried before the payments provider, and each call yields a
    // separate CardsViewModel.Factory.
    return newInstance(userRepositoryProvider.get(), paymentsApiProvider.get());
  }

  public static CardsViewModel_Factory_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentsApiService> paymentsApiProvider) {
    return new CardsViewModel_Factory_Factory(userRepositoryProvider, paymentsApiProvider);
  }

  /**
   * Builds the factory straight from ready values, for callers that already hold the dependencies
   * rather than providers.
   */
  public static CardsViewModel.Factory newInstance(UserRepository userRepository,
      PaymentsApiService paymentsApi) {
    return new CardsViewModel.Factory(userRepository, paymentsApi);
  }
}
