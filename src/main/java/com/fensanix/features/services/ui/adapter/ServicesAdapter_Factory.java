/*
 * Creates ServicesAdapter objects from four dependencies: a map from ConfigFeatureKey to Boolean
 * flags, a ConfigRepository, a PicassoDelegate and a NotificationListPromptProvider. create stores
 * a provider for each, and get() resolves all four in constructor order and passes them through
 * newInstance to the ServicesAdapter constructor. No adapter is kept, so each get() yields a new
 * one.
 */
package com.fensanix.features.services.ui.adapter;

import com.fensanix.config.api.ConfigFeatureKey;
import com.fensanix.config.api.ConfigRepository;
import com.fensanix.core.ui.delegate.PicassoDelegate;
import com.fensanix.notifications.api.provider.NotificationListPromptProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class ServicesAdapter_Factory implements Factory<ServicesAdapter> {
  /**
   * Provides the whole feature map, which reaches the adapter as a single Map value.
   */
  private final Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<PicassoDelegate> picassoDelegateProvider;

  private final Provider<NotificationListPromptProvider> notificationListPromptProvider;

  private ServicesAdapter_Factory(
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<PicassoDelegate> picassoDelegateProvider,
      Provider<NotificationListPromptProvider> notificationListPromptProvider) {
    this.featuresProvider = featuresProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.picassoDelegateProvider = picassoDelegateProvider;
    this.notificationListPromptProvider = notificationListPromptProvider;
  }

  @Override
  public ServicesAdapter get() {
    // The providers are resolved left to right. If one throws, the later ones are not called and
    // no adapter is built.
    return newInstance(featuresProvider.get(), configRepositoryProvider.get(), picassoDelegateProvider.get(), notificationListPromptProvider.get());
  }

  public static ServicesAdapter_Factory create(
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<PicassoDelegate> picassoDelegateProvider,
      Provider<NotificationListPromptProvider> notificationListPromptProvider) {
    return new ServicesAdapter_Factory(featuresProvider, configRepositoryProvider, picassoDelegateProvider, notificationListPromptProvider);
  }

  /**
   * Builds an adapter directly from values the caller already holds, with no providers involved.
   */
  public static ServicesAdapter newInstance(Map<ConfigFeatureKey, Boolean> features,
      ConfigRepository configRepository, PicassoDelegate picassoDelegate,
      NotificationListPromptProvider notificationListPromptProvider) {
    return new ServicesAdapter(features, configRepository, picassoDelegate, notificationListPromptProvider);
  }
}
