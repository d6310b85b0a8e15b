/*
 * Constructs TopupListAdapter objects from three providers: a PicassoDelegate, a UserRepository
 * and a map from ConfigFeatureKey to Boolean. get resolves all three on each call and passes them
 * in that order to newInstance, which calls the adapter constructor. The constructor is private,
 * so create is the only route to a factory.
 */
package com.fensanix.features.tickets.ui.adapter;

import com.fensanix.config.api.ConfigFeatureKey;
import com.fensanix.core.data.repository.UserRepository;
import com.fensanix.core.ui.delegate.PicassoDelegate;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class TopupListAdapter_Factory implements Factory<TopupListAdapter> {
  private final Provider<PicassoDelegate> picassoDelegateProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * The map goes to the adapter just as the provider returns it, and this factory neither reads
   * nor filters its entries.
   */
  private final Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider;

  private TopupListAdapter_Factory(Provider<PicassoDelegate> picassoDelegateProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    this.picassoDelegateProvider = picassoDelegateProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public TopupListAdapter get() {
    // The arguments are resolved left to right, so an exception from the user repository provider
    // stops the feature map from being resolved at all.
    return newInstance(picassoDelegateProvider.get(), userRepositoryProvider.get(), featuresProvider.get());
  }

  public static TopupListAdapter_Factory create(Provider<PicassoDelegate> picassoDelegateProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    return new TopupListAdapter_Factory(picassoDelegateProvider, userRepositoryProvider, featuresProvider);
  }

  public static TopupListAdapter newInstance(PicassoDelegate picassoDelegate,
      UserRepository userRepository, Map<ConfigFeatureKey, Boolean> features) {
    return new TopupListAdapter(picassoDelegate, userRepository, features);
  }
}
