/*
 * Creates StopInfoPresenter instances from a map of feature flags keyed by ConfigFeatureKey. get()
 * reads the map from its provider and passes it to the presenter's constructor.
 */
package com.fensanix.features.explore.ui.view.presenter;

import com.fensanix.config.api.ConfigFeatureKey;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class StopInfoPresenter_Factory implements Factory<StopInfoPresenter> {
  private final Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider;

  private StopInfoPresenter_Factory(Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    this.featuresProvider = featuresProvider;
  }

  @Override
  public StopInfoPresenter get() {
    return newInstance(featuresProvider.get());
  }

  public static StopInfoPresenter_Factory create(
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    return new StopInfoPresenter_Factory(featuresProvider);
  }

  /**
   * Each call builds a new presenter, and the map is handed over as given, with no null check
   * here.
   */
  public static StopInfoPresenter newInstance(Map<ConfigFeatureKey, Boolean> features) {
    return new StopInfoPresenter(features);
  }
}
