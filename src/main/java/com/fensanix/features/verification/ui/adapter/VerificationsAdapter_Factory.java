/*
 * Constructs VerificationsAdapter objects for Dagger from a PicassoDelegate and a UserRepository.
 * create stores both providers, and every get reads them and passes the results to newInstance, so
 * each call yields a new adapter.
 */
package com.fensanix.features.verification.ui.adapter;

import com.fensanix.core.data.repository.UserRepository;
import com.fensanix.core.ui.delegate.PicassoDelegate;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VerificationsAdapter_Factory implements Factory<VerificationsAdapter> {
  private final Provider<PicassoDelegate> picassoDelegateProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private VerificationsAdapter_Factory(Provider<PicassoDelegate> picassoDelegateProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.picassoDelegateProvider = picassoDelegateProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public VerificationsAdapter get() {
    // Nothing is cached here: two get calls give two adapters, which share dependencies only if
    // the providers return the same objects.
    return newInstance(picassoDelegateProvider.get(), userRepositoryProvider.get());
  }

  public static VerificationsAdapter_Factory create(
      Provider<PicassoDelegate> picassoDelegateProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new VerificationsAdapter_Factory(picassoDelegateProvider, userRepositoryProvider);
  }

  /**
   * A direct constructor call, usable without providers when both dependencies are already at
   * hand.
   */
  public static VerificationsAdapter newInstance(PicassoDelegate picassoDelegate,
      UserRepository userRepository) {
    return new VerificationsAdapter(picassoDelegate, userRepository);
  }
}
