/*
 * Builds ActiveTicketPresenter instances for Dagger by pulling a UserRepository and a
 * PicassoDelegate from stored providers on each get() call. create() is the only way to obtain
 * this factory, since the constructor is private, and newInstance() lets callers pass both
 * dependencies in directly.
 */
package com.fensanix.features.tickets.ui.view.presenter;

import com.fensanix.core.data.repository.UserRepository;
import com.fensanix.core.ui.delegate.PicassoDelegate;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActiveTicketPresenter_Factory implements Factory<ActiveTicketPresenter> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PicassoDelegate> picassoDelegateProvider;

  private ActiveTicketPresenter_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<PicassoDelegate> picassoDelegateProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.picassoDelegateProvider = picassoDelegateProvider;
  }

  @Override
  public ActiveTicketPresenter get() {
    // Each call asks both providers again and builds a fresh presenter; whether the dependencies
    // themselves are shared depends on how those providers are scoped.
    return newInstance(userRepositoryProvider.get(), picassoDelegateProvider.get());
  }

  public static ActiveTicketPresenter_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<PicassoDelegate> picassoDelegateProvider) {
    return new ActiveTicketPresenter_Factory(userRepositoryProvider, picassoDelegateProvider);
  }

  public static ActiveTicketPresenter newInstance(UserRepository userRepository,
      PicassoDelegate picassoDelegate) {
    return new ActiveTicketPresenter(userRepository, picassoDelegate);
  }
}
