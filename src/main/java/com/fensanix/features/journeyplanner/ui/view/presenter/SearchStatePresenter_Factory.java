/*
 * Creates SearchStatePresenter objects whose only input is the ConfigFeatureKey-to-Boolean feature
 * map. get resolves that map from featuresProvider and passes it to newInstance, so the map is
 * looked up once per presenter built.
 */
package com.fensanix.features.journeyplanner.ui.view.presenter;

import com.fensanix.config.api.ConfigFeatureKey;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class SearchStatePresenter_Factory implements Factory<SearchStatePresenter> {
  private final Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider;

  private SearchStatePresenter_Factory(Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    this.featuresProvider = featuresProvider;
  }

  @Override
  public SearchStatePresenter get() {
    return newInstance(featuresProvider.get());
  }

  public static SearchStatePresenter_Factory create(
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    return new SearchStatePresenter_Factory(featuresProvider);
  }

  /**
   * Can be called directly with a map, giving the same construction without a provider or factory
   * instance.
   */
  public static SearchStatePresenter newInstance(Map<ConfigFeatureKey, Boolean> features) {
    return new SearchStatePresenter(features);
  }
}
