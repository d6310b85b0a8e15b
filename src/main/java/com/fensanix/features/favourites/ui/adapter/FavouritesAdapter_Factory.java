/*
 * Creates FavouritesAdapter instances from a feature-flag map and a notification list prompt
 * provider. create stores the two Dagger providers. get() reads one value from each and passes
 * them to newInstance, which calls the adapter's constructor, so each get() yields a new adapter.
 */
package com.fensanix.features.favourites.ui.adapter;

import com.fensanix.config.api.ConfigFeatureKey;
import com.fensanix.notifications.api.provider.NotificationListPromptProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class FavouritesAdapter_Factory implements Factory<FavouritesAdapter> {
  private final Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider;

  /**
   * Although the field name ends in Provider, it wraps a NotificationListPromptProvider. Its get()
   * returns that object, which reaches the adapter as notificationListPrompt.
   */
  private final Provider<NotificationListPromptProvider> notificationListPromptProvider;

  private FavouritesAdapter_Factory(
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider,
      Provider<NotificationListPromptProvider> notificationListPromptProvider) {
    this.featuresProvider = featuresProvider;
    this.notificationListPromptProvider = notificationListPromptProvider;
  }

  @Override
  public FavouritesAdapter get() {
    return newInstance(featuresProvider.get(), notificationListPromptProvider.get());
  }

  public static FavouritesAdapter_Factory create(
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider,
      Provider<NotificationListPromptProvider> notificationListPromptProvider) {
    return new FavouritesAdapter_Factory(featuresProvider, notificationListPromptProvider);
  }

  public static FavouritesAdapter newInstance(Map<ConfigFeatureKey, Boolean> features,
      NotificationListPromptProvider notificationListPrompt) {
    return new FavouritesAdapter(features, notificationListPrompt);
  }
}
