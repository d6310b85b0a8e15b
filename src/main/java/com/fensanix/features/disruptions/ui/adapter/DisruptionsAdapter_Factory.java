/*
 * Builds disruptions adapters from a feature-flag map keyed by config feature keys and a
 * notification list prompt provider. create stores both providers. get resolves them at call time
 * and passes them to newInstance, which calls the adapter constructor with the map first and the
 * prompt provider second.
 */
package com.fensanix.features.disruptions.ui.adapter;

import com.fensanix.config.api.ConfigFeatureKey;
import com.fensanix.notifications.api.provider.NotificationListPromptProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class DisruptionsAdapter_Factory implements Factory<DisruptionsAdapter> {
  private final Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider;

  /**
   * Holds a Provider of the prompt provider type; get unwraps it once per call so the adapter
   * receives the NotificationListPromptProvider value itself.
   */
  private final Provider<NotificationListPromptProvider> notificationListPromptProvider;

  private DisruptionsAdapter_Factory(Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider,
      Provider<NotificationListPromptProvider> notificationListPromptProvider) {
    this.featuresProvider = featuresProvider;
    this.notificationListPromptProvider = notificationListPromptProvider;
  }

  @Override
  public DisruptionsAdapter get() {
    return newInstance(featuresProvider.get(), notificationListPromptProvider.get());
  }

  public static DisruptionsAdapter_Factory create(
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider,
      Provider<NotificationListPromptProvider> notificationListPromptProvider) {
    return new DisruptionsAdapter_Factory(featuresProvider, notificationListPromptProvider);
  }

  public static DisruptionsAdapter newInstance(Map<ConfigFeatureKey, Boolean> features,
      NotificationListPromptProvider notificationListPromptProvider) {
    return new DisruptionsAdapter(features, notificationListPromptProvider);
  }
}
