/*
 * Builds a FavouritesListStatePresenter from the map of feature flags keyed by ConfigFeatureKey.
 * The map is fetched from its provider on every get, so each new presenter receives whatever map
 * the provider supplies at that moment.
 */
package com.fensanix.features.favourites.ui.view.presenter;

import com.fensanix.config.api.ConfigFeatureKey;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class FavouritesListStatePresenter_Factory implements Factory<FavouritesListStatePresenter> {
  private final Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider;

  private FavouritesListStatePresenter_Factory(
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    this.featuresProvider = featuresProvider;
  }

  @Override
  public FavouritesListStatePresenter get() {
    return newInstance(featuresProvider.get());
  }

  public static FavouritesListStatePresenter_Factory create(
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    return new FavouritesListStatePresenter_Factory(featuresProvider);
  }

  /**
   * Calls the constructor directly, for callers that already hold the flag map and need no
   * provider.
   */
  public static FavouritesListStatePresenter newInstance(Map<ConfigFeatureKey, Boolean> features) {
    return new FavouritesListStatePresenter(features);
  }
}
