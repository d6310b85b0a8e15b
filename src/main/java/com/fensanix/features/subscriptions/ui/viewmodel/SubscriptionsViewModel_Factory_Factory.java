/*
 * Supplies SubscriptionsViewModel.Factory objects to Dagger from a user repository provider and a
 * subscriptions repository provider. get reads the user repository first, then the subscriptions
 * repository, and passes both to newInstance, which calls the Factory constructor. The Factory
 * type built here is the same type that the subscriptions activity and fragment members injectors
 * take from their providers.
 */
package com.fensanix.features.subscriptions.ui.viewmodel;

import com.fensanix.core.data.repository.UserRepository;
import com.fensanix.features.subscriptions.api.repository.SubscriptionsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubscriptionsViewModel_Factory_Factory implements Factory<SubscriptionsViewModel.Factory> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

  private SubscriptionsViewModel_Factory_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
  }

  @Override
  public SubscriptionsViewModel.Factory get() {
    // Each call builds a new Factory from freshly requested values, so repeated requests get
    // separate Factory objects.
    return newInstance(userRepositoryProvider.get(), subscriptionsRepositoryProvider.get());
  }

  public static SubscriptionsViewModel_Factory_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider) {
    return new SubscriptionsViewModel_Factory_Factory(userRepositoryProvider, subscriptionsRepositoryProvider);
  }

  public static SubscriptionsViewModel.Factory newInstance(UserRepository userRepository,
      SubscriptionsRepository subscriptionsRepository) {
    return new SubscriptionsViewModel.Factory(userRepository, subscriptionsRepository);
  }
}
