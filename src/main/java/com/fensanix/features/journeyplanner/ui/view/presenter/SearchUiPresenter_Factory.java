/*
 * Supplies SearchUiPresenter objects to Dagger, each constructed with the feature-flag map taken
 * from featuresProvider. The factory holds no other state, so two get calls differ only in what
 * the provider returns.
 */
package com.fensanix.features.journeyplanner.ui.view.presenter;

import com.fensanix.config.api.ConfigFeatureKey;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class SearchUiPresenter_Factory implements Factory<SearchUiPresenter> {
  private final Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider;

  private SearchUiPresenter_Factory(Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    this.featuresProvider = featuresProvider;
  }

  @Override
  public SearchUiPresenter get() {
    return newInstance(featuresProvider.get());
  }

  public static SearchUiPresenter_Factory create(
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    return new SearchUiPresenter_Factory(featuresProvider);
  }

  /**
   * Used by get after resolving the provider, and also open to callers that already have the map.
   */
  public static SearchUiPresenter newInstance(Map<ConfigFeatureKey, Boolean> features) {
    return new SearchUiPresenter(features);
  }
}
