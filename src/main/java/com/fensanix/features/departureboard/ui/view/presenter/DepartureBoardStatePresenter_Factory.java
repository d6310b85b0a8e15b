/*
 * Creates a departure board state presenter from a map of config feature keys to boolean flags.
 * The map comes from a provider stored at create and resolved on each get call.
 */
package com.fensanix.features.departureboard.ui.view.presenter;

import com.fensanix.config.api.ConfigFeatureKey;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class DepartureBoardStatePresenter_Factory implements Factory<DepartureBoardStatePresenter> {
  private final Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider;

  private DepartureBoardStatePresenter_Factory(
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    this.featuresProvider = featuresProvider;
  }

  @Override
  public DepartureBoardStatePresenter get() {
    return newInstance(featuresProvider.get());
  }

  public static DepartureBoardStatePresenter_Factory create(
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    return new DepartureBoardStatePresenter_Factory(featuresProvider);
  }

  /**
   * Hands the map straight to the presenter's constructor, so the presenter receives whatever map
   * the caller supplies.
   */
  public static DepartureBoardStatePresenter newInstance(
      Map<ConfigFeatureKey, Boolean> features) {
    return new DepartureBoardStatePresenter(features);
  }
}
