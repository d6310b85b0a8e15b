/*
 * Builds SearchResultsAdapter objects for Dagger from a provider of a map from ConfigFeatureKey to
 * Boolean. get reads the map from the provider at call time and hands it to newInstance, which
 * calls the adapter's constructor.
 */
package com.fensanix.features.journeyplanner.ui.adapter;

import com.fensanix.config.api.ConfigFeatureKey;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class SearchResultsAdapter_Factory implements Factory<SearchResultsAdapter> {
  private final Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider;

  private SearchResultsAdapter_Factory(Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    this.featuresProvider = featuresProvider;
  }

  @Override
  public SearchResultsAdapter get() {
    // The map is fetched on every get rather than held by this factory, so each new adapter
    // receives whatever the provider returns at that moment.
    return newInstance(featuresProvider.get());
  }

  public static SearchResultsAdapter_Factory create(
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    return new SearchResultsAdapter_Factory(featuresProvider);
  }

  public static SearchResultsAdapter newInstance(Map<ConfigFeatureKey, Boolean> features) {
    return new SearchResultsAdapter(features);
  }
}
