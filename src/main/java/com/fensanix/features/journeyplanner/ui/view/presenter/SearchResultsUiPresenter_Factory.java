/*
 * Builds SearchResultsUiPresenter objects for Dagger, handing each one a map of feature flags
 * keyed by ConfigFeatureKey. The provider is kept rather than a resolved map, so every get asks it
 * afresh, and each presenter receives whatever map the provider yields at that moment.
 */
package com.fensanix.features.journeyplanner.ui.view.presenter;

import com.fensanix.config.api.ConfigFeatureKey;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class SearchResultsUiPresenter_Factory implements Factory<SearchResultsUiPresenter> {
  private final Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider;

  private SearchResultsUiPresenter_Factory(
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    this.featuresProvider = featuresProvider;
  }

  @Override
  public SearchResultsUiPresenter get() {
    return newInstance(featuresProvider.get());
  }

  public static SearchResultsUiPresenter_Factory create(
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    return new SearchResultsUiPresenter_Factory(featuresProvider);
  }

  /**
   * Static entry point that bypasses the provider, for callers that already hold the flag map.
   */
  public static SearchResultsUiPresenter newInstance(Map<ConfigFeatureKey, Boolean> features) {
    return new SearchResultsUiPresenter(features);
  }
}
