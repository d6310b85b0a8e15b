/*
 * Builds TopupViewModel.Factory objects for Dagger from a TopupsRepository and a UserRepository.
 * create() captures providers for both, and every get() resolves them afresh and passes them,
 * topups first, to newInstance(), which calls the TopupViewModel.Factory constructor.
 */
package com.fensanix.features.tickets.ui.viewmodel;

import com.fensanix.core.data.repository.TopupsRepository;
import com.fensanix.core.data.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TopupViewModel_Factory_Factory implements Factory<TopupViewModel.Factory> {
  private final Provider<TopupsRepository> topupsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private TopupViewModel_Factory_Factory(Provider<TopupsRepository> topupsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.topupsRepositoryProvider = topupsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public TopupViewModel.Factory get() {
    // Nothing is cached, so repeated calls give distinct factory objects, each holding whatever
    // the providers return at that moment.
    return newInstance(topupsRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static TopupViewModel_Factory_Factory create(
      Provider<TopupsRepository> topupsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new TopupViewModel_Factory_Factory(topupsRepositoryProvider, userRepositoryProvider);
  }

  public static TopupViewModel.Factory newInstance(TopupsRepository topupsRepository,
      UserRepository userRepository) {
    return new TopupViewModel.Factory(topupsRepository, userRepository);
  }
}
